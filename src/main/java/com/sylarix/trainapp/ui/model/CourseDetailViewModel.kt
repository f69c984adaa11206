/*
 * Backs a course detail screen. It loads a course, its teacher, its collection state, its chapter
 * directory, its chapter exams and the learner's progress from the two injected services, and
 * exposes them as Compose state. play opens a chapter according to its file type: the injected
 * ExoPlayer, a PDF reader state, a web view route, an exam route or a SCORM page. Study time is
 * reported by traceLog, which measures the interval from startLearnTime and resets it after each
 * report. The progress log is refetched after a successful report or join, and that refetch
 * re-expands the directory group that holds the last position. getCourseDetail must run first,
 * because the chapter, log and evaluation calls read the courseCode, sourceFrom and sourceCode it
 * stores.
 */
package com.sylarix.trainapp.ui.model

import android.util.Base64
import android.webkit.CookieManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.google.gson.Gson
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.pelrinex.foundationsdk.component.exts.getString
import com.dalleren.jetpdfvue.state.VerticalVueReaderState
import com.dalleren.jetpdfvue.state.VueFileType
import com.dalleren.jetpdfvue.state.VueResourceType
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.common.SourceFrom
import com.sylarix.trainapp.common.event.BridgeEvent
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.ChangeDetailCollected
import com.sylarix.trainapp.service.ChapterExam
import com.sylarix.trainapp.service.CourseDetail
import com.sylarix.trainapp.service.CourseDetailDir
import com.sylarix.trainapp.service.CourseDetailService
import com.sylarix.trainapp.service.DetailCollected
import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.service.JoinChapterReq
import com.sylarix.trainapp.service.JoinCourseReq
import com.sylarix.trainapp.service.LearnLog
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.service.OwnEvaluate
import com.sylarix.trainapp.service.Progress
import com.sylarix.trainapp.service.ScormIprops
import com.sylarix.trainapp.service.TeacherInfo
import com.sylarix.trainapp.service.TraceLog
import com.sylarix.trainapp.service.TrainListService
import com.sylarix.trainapp.service.WpsOnlineLookReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import javax.inject.Inject

/**
 * The player is injected rather than created here, and it is released in onCleared. Chapter,
 * progress and evaluation requests are built from the courseCode, sourceFrom and sourceCode
 * fields, so they stay empty until getCourseDetail has been called.
 */
class CourseDetailViewModel @Inject constructor(
    val player: ExoPlayer,
    private val courseDetailService: CourseDetailService,
    private val trainListService: TrainListService,
) :
    ViewModel() {
    /**
     * Read once when the view model is built. Every join and trace request takes the student's
     * trainCode from this snapshot.
     */
    val loginInfo: LoginInfo = TrainDataStore.syncLoginData

    /**
     * Together with sourceFrom and sourceCode, this forms the key that getCourseDetail compares
     * before it reloads anything.
     */
    var courseCode by mutableStateOf("")

    var sourceFrom by mutableStateOf("")
    var sourceCode by mutableStateOf("")
    var teacherCode by mutableStateOf("")

    var courseDetailInfo by mutableStateOf(CourseDetail())
    var teacherInfo by mutableStateOf(TeacherInfo())
    var collectionState: DetailCollected? by mutableStateOf(null)
    /**
     * The raw directory: top-level groups, each with chapter children. The UI reads the flattened
     * expandDirList instead, which dealExpendDir rebuilds from this list.
     */
    private var courseDir: List<CourseDetailDir> by mutableStateOf(listOf())
    var chapterExamList: List<ChapterExam> by mutableStateOf(listOf())
    var learnLog: LearnLog? by mutableStateOf(null)
    /**
     * Holds the chapterCodes of the groups that are currently expanded. expandOrCollapse keeps at
     * most one entry per code.
     */
    private var expandChapterCode = mutableStateListOf<String>()
    var expandDirList: List<CourseDetailDir> by mutableStateOf(listOf())

    var isFullScreen by mutableStateOf(false)
    var clickFullScreen by mutableStateOf(false)
    /**
     * Holds the chapter opened last by play. traceLog does nothing while it is null, and the
     * report's chapterCode comes from it.
     */
    var currChapter: CourseDetailDir? by mutableStateOf(null)

    /**
     * Marks the start of the interval that the next trace report measures. play resets it when
     * media starts, and traceLogInternal resets it after every report it sends.
     */
    var startLearnTime by mutableLongStateOf(System.currentTimeMillis())

    init {
        // Prepares the player before any media item is set. play sets the source later and
        // prepares the player again.
        player.prepare()
        // A courseware page's handleFinished (JS bridge) finishes the h5, office or scorm chapter it shows.
        viewModelScope.launch {
            // The collector lives in viewModelScope, so it stops when the view model is cleared.
            // It reports with explicit arguments, which means the default expressions that read
            // the player and readerState are not evaluated.
            FlowEventBus.getFlow("BridgeEvent").collect {
                if (it is BridgeEvent && it.action == BridgeEvent.Action.HandleFinished &&
                    arrayOf("h5", "ppt", "word", "excel", "scorm").contains(currChapter?.fileType)
                ) traceLog(1, 1, false)
            }
        }
    }

    fun getCourseDetail(
        courseCode: String,
        sourceFrom: String = SourceFrom.FromCourse.code,
        sourceCode: String = courseCode,
        teacherCode: String?
    ) {
        // A repeated call with the same course, source and source code does nothing, so
        // recomposition does not refetch. teacherCode is not part of this key, so changing only
        // the teacher does not reload.
        if (this.courseCode != courseCode || this.sourceFrom != sourceFrom || this.sourceCode != sourceCode) {
            this.courseCode = courseCode
            this.sourceFrom = sourceFrom
            this.sourceCode = sourceCode
            this.teacherCode = teacherCode ?: ""

            // The order matters here. courseDetailInfo is set first because the later calls read
            // courseDetailInfo.courseCode. courseDir must be filled before updateLearnLogInternal,
            // which expands a group from it.
            viewModelScope.launch(Dispatchers.IO) {
                courseDetailInfo =
                    courseDetailService.getCourseDetail(courseCode, sourceFrom, sourceCode)
                if (teacherCode?.isNotEmpty() == true) {
                    val getTeacherInfo = courseDetailService.getTeacherInfo(teacherCode)
                    // An empty teacher result leaves the previous teacherInfo in place.
                    if (getTeacherInfo.isNotEmpty()) {
                        teacherInfo = getTeacherInfo[0]
                    }
                }
                // Collection state, directory, chapter exams and learn log are fetched only when
                // teachWay is "02". For any other value these fields are not reloaded.
                if (courseDetailInfo.teachWay == "02") {
                    val model = trainListService.fetchCollected("collect", SourceFrom.FromCourse.code, courseCode)
                    collectionState = model
                    courseDir = courseDetailService.getCourseDetailDir(courseDetailInfo.courseCode)
                    chapterExamList = courseDetailService.getCourseChapterExam(courseDetailInfo.courseCode)
                    updateLearnLogInternal()
                }
            }
        }
    }

    /**
     * The default arguments are evaluated at the call site, on the caller's thread, before the IO
     * coroutine starts. For video or audio they are the duration and position in whole seconds;
     * for example, a duration of 125400 ms gives 125. For any other type they are the PDF page
     * count and the current page from readerState.
     */
    fun traceLog(
        videoLength: Long = if (listOf("video", "audio").contains(currChapter?.fileType)) {
            player.duration / 1000
        } else {
            readerState.pdfPageCount.toLong()
        },// 视频时长,s
        playTime: Long = if (listOf("video", "audio").contains(currChapter?.fileType)) {
            player.currentPosition / 1000
        } else {
            readerState.currentPage.toLong()
        },
        debounce: Boolean = true
    ) {
        // There is no chapter to attribute time to before play has run.
        if (this.currChapter == null) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            traceLogInternal(videoLength, playTime, debounce)
        }
    }

    private suspend fun traceLogInternal(
        videoLength: Long,
        playTime: Long,
        debounce: Boolean = true
    ) {
        // Integer division truncates, so 1999 ms counts as 1 second and 999 ms counts as 0.
        val learnSeconds = (System.currentTimeMillis() - startLearnTime) / 1000 // s
        // A debounced call with under a second elapsed returns without resetting startLearnTime,
        // so that time is carried into the next report. Calls with debounce false send even when
        // learnSeconds is 0.
        if (debounce && learnSeconds < 1) {
            return
        }

        val traceLog = TraceLog(
            sourceFrom,
            sourceCode,
            courseCode,
            currChapter!!.chapterCode,
            loginInfo.sys_student.trainCode,
            videoLength,
            learnSeconds,
            playTime
        )
        LogUtils.i("traceLog", traceLog.toString())
        // This is a blocking execute() on the IO dispatcher. Only a successful response triggers a
        // refetch of the progress log.
        val execute = courseDetailService.traceLog(traceLog).execute()
        if (execute.isSuccessful) {
            updateLearnLogInternal()
        }
        // The reset happens after any completed send, whether or not it succeeded, so the next
        // interval starts now.
        startLearnTime = System.currentTimeMillis()
    }

    @Deprecated("后端已处理解锁，更新进度跳转即可")
    private fun unlockNextChapter(): CourseDetailDir? {
        if (courseDetailInfo.isFinish == "0") {
            return null
        }

        var nextChild: CourseDetailDir? = null
        for (chapter in courseDir) {
            for (child in chapter.children) {
                if ((currChapter == null && nextChild == null) ||
                    child.chapterCode == currChapter?.chapterCode ||
                    currChapter?.chapterCode == nextChild?.chapterCode
                ) {
                    nextChild = child.copy(children = child.children.map { it.copy() })
                }
            }
        }

        nextChild?.let { child ->
            if (child.chapterCode != currChapter?.chapterCode &&
                listOf("video", "audio", "pdf", "h5", "exam").contains(child.fileType)
            ) {
                if (currChapter != null) {
                    val chapterExam =
                        chapterExamList.find { it.chapterCode == currChapter?.chapterCode }
                    if (chapterExam != null && chapterExam.examState != "02") {
                        return null
                    }
                    val currProgress =
                        learnLog?.progress?.find { it.chapterCode == currChapter?.chapterCode }
                    if (currProgress == null ||
                        currProgress.examState != null && currProgress.examState != "02"
                    ) {
                        return null
                    }
                }

                val traceLog = TraceLog(
                    sourceFrom,
                    sourceCode,
                    courseCode,
                    child.chapterCode,
                    loginInfo.sys_student.trainCode,
                    child.timeDuration ?: 0,
                    0,
                    0
                )
                courseDetailService.traceLog(traceLog).execute()
            }
        }

        return nextChild
    }

    /**
     * The course is keyed by courseDetailInfo.courseCode, so courseDetailInfo has to be loaded
     * before this runs.
     */
    private suspend fun updateLearnLogInternal() {
        val lastLearnLog =
            courseDetailService.queryTraceLog(
                courseDetailInfo.courseCode,
                sourceFrom,
                sourceCode
            )
        learnLog = lastLearnLog


        // Expands the group whose children include the last studied chapter. If no child matches,
        // or there is no last position, the first group is expanded instead. For example, with
        // groups A(a1, a2) and B(b1) and a last position of b1, group B opens. alwaysExpand is
        // true, so this never collapses a group the user opened.
        if (courseDir.isNotEmpty() && learnLog?.lastPosition != null) {
            expandOrCollapse(
                courseDir.find { dir ->
                    dir.children.any { it.chapterCode == (learnLog?.lastPosition?.chapterCode ?: "") }
                }?.chapterCode
                    ?: courseDir[0].chapterCode, true
            )
        } else if (courseDir.isNotEmpty()) {
            expandOrCollapse(courseDir[0].chapterCode, true)
        }

        // The evaluation status and a fresh course detail are fetched only when the log's isFinish
        // is "4".
        if (learnLog?.isFinish == "4") {
            getEvaluationStatusInternal()
        }
    }

    fun updateLearnLog() {
        viewModelScope.launch(Dispatchers.IO) {
            updateLearnLogInternal()
        }
    }

    fun interact() {
        viewModelScope.launch(Dispatchers.IO) {
            // Sends the change and then refetches instead of flipping the field locally, so
            // collectionState always reflects the server's answer.
            trainListService.changeDetailCollected(
                ChangeDetailCollected(
                    "collect",
                    SourceFrom.FromCourse.code,
                    courseDetailInfo.courseCode
                )
            )
            collectionState = trainListService.fetchCollected(
                "collect",
                SourceFrom.FromCourse.code,
                courseDetailInfo.courseCode
            )
            // The success tip appears only when the refetched status is "1". For any other status
            // no toast is shown.
            if (collectionState?.status == "1") {
                getString(R.string.interact_success_tip).showToast()
            }
        }
    }

    fun joinCourse(sourceFrom: String, sourceCode: String, courseCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val infoModel =
                courseDetailService.joinCourse(
                    JoinCourseReq(
                        sourceFrom,
                        sourceCode,
                        courseCode,
                        loginInfo.sys_student.trainCode
                    )
                )

            // On success isFinish is set to "1" on a local copy and the detail is not refetched.
            // Chapter exams and the learn log are then reloaded.
            if (infoModel.isSuccess) {
                courseDetailInfo = courseDetailInfo.copy(isFinish = "1")
                chapterExamList =
                    courseDetailService.getCourseChapterExam(courseDetailInfo.courseCode)
                App.context.getString(R.string.course_joinSuccess).showToast()
                updateLearnLogInternal()
            } else (infoModel.msg ?: App.context.getString(R.string.course_joinError)).showToast()
        }
    }

    /**
     * This follows the same join steps as joinCourse but shows no success toast. Once the state is
     * refreshed, it hands the chosen dir, index and progress to joinCourseWithDirCheck.
     */
    fun joinCourseWithDir(
        sourceFrom: String,
        sourceCode: String,
        courseCode: String,
        dir: CourseDetailDir,
        index: Int,
        progress: Progress?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val infoModel =
                courseDetailService.joinCourse(
                    JoinCourseReq(
                        sourceFrom,
                        sourceCode,
                        courseCode,
                        loginInfo.sys_student.trainCode
                    )
                )
            LogUtils.d(
                "CourseDetailView",
                "===>>> joinCourse  sourceFrom:$sourceFrom  sourceCode:$sourceCode   courseCode:$courseCode   infoModel:$infoModel"
            )
            if (infoModel.isSuccess) {
                courseDetailInfo = courseDetailInfo.copy(isFinish = "1")
                chapterExamList =
                    courseDetailService.getCourseChapterExam(courseDetailInfo.courseCode)
                updateLearnLogInternal()
                // The follow-up call runs on the main dispatcher, after the chapter exams and the
                // learn log have been reloaded on IO.
                withContext(Dispatchers.Main){

                    joinCourseWithDirCheck(index, progress, this@CourseDetailViewModel, dir)
                }
            } else (infoModel.msg ?: App.context.getString(R.string.course_joinError)).showToast()
        }
    }

    fun play(
        child: CourseDetailDir,
    ) {
        // Reopening the same video, audio or PDF chapter is ignored. The chapter is compared with
        // equals, not by identity. Web, office, exam and SCORM chapters reopen every time.
        if (child == currChapter && arrayOf("video", "audio", "pdf").contains(child.fileType)) {
            return
        }
        if (arrayOf("video", "audio").contains(child.fileType)) {
            currChapter = child
            // Playback resumes only when this chapter is the log's last position, and the stored
            // value is converted from seconds to milliseconds; for example, 90 becomes 90000. Any
            // other chapter starts at 0.
            val startPosition =
                if (currChapter?.chapterCode == learnLog?.lastPosition?.chapterCode) {
                    (learnLog?.lastPosition?.lastPosition ?: 0) * 1000L
                } else {
                    0L
                }

            // Files ending in .m3u8 are handled as relative paths. They are joined to App.baseUrl
            // and loaded as HLS with the user agent "android". Other files are used as given, as
            // full URIs.
            if (child.courseFile?.endsWith(".m3u8") == true) {
                val factory = DefaultHttpDataSource
                    .Factory()
                    .setUserAgent("android")
                val mediaSource: HlsMediaSource =
                    HlsMediaSource
                        .Factory(
                            factory
                        ).createMediaSource(
                            MediaItem.fromUri(
                                App.baseUrl + child.courseFile
                            )
                        )
                player.setMediaSource(mediaSource)
            } else {
                val item =
                    MediaItem.fromUri(child.courseFile ?: "")
                player.setMediaItem(item, startPosition)
            }
            // playWhenReady is set before prepare, so playback starts as soon as the source is
            // ready.
            player.playWhenReady = true
            player.prepare()

            // The study interval starts when the new media is set up, so time spent on an earlier
            // chapter is not counted here.
            startLearnTime = System.currentTimeMillis()
        } else if (child.fileType == "pdf") {
            player.stop()
            currChapter = child
            // Each PDF chapter gets a new reader state, so the reader reloads. traceLog reads the
            // page count and the current page from this state.
            readerState = VerticalVueReaderState(
                VueResourceType.Remote(
                    currChapter?.courseFile ?: "",
                    fileType = VueFileType.PDF
                )
            )
        } else if (arrayOf("h5", "ppt", "word", "excel").contains(child.fileType)) {
            player.stop()
            currChapter = child
            viewModelScope.launch(Dispatchers.IO) {
                var url = currChapter?.courseFile
                // Office files are not opened directly. fileId and fileExt, both required to be
                // non-null, are exchanged for a viewer link. If the request fails or the link is
                // empty, the coroutine returns and nothing opens.
                if (arrayOf("ppt", "word", "excel").contains(child.fileType)) {
                    val wpsOnlineLookResp =
                        courseDetailService.queryWpsOnlineLookOpenLink(
                            WpsOnlineLookReq(
                                fileId = child.fileId!!,
                                fileType = child.fileExt!!,
                            )
                        )
                    if (!wpsOnlineLookResp.isSuccess) {
                        return@launch
                    }
                    if (wpsOnlineLookResp.data?.link.isNullOrEmpty()) {
                        return@launch
                    }
                    url = wpsOnlineLookResp.data?.link
                    LogUtils.d("wpsOnlineLookResp", "wpsOnlineLookResp.data?.link: $url")
                }

                // This is a debounced report with length and position of 1. If less than a second
                // has passed since the last reset, nothing is sent.
                traceLogInternal(1, 1)

                FlowEventBus.post(
                    NavEvent(
                        NavEvent.Action.Navigate,
                        "h5-view/${url!!.encodeToBase64(Base64.URL_SAFE)}"
                    )
                )
            }
        } else if (child.fileType == "exam") {
            // The chapter's isFinish is read before the coroutine starts, and it decides which
            // exam route opens.
            val progressAll =
                learnLog?.progress?.filter { it.chapterCode == child.chapterCode }?.firstOrNull()
            val progressIsFinish = progressAll?.isFinish

            player.stop()
            currChapter = child
            // This uses the default dispatcher of viewModelScope, not IO. currChapter is already
            // the exam chapter, so the forced report that follows is attributed to that chapter.
            viewModelScope.launch {
                traceLog(debounce = false)
                val response =
                    courseDetailService.joinChapter(
                        JoinChapterReq(
                            child.chapterCode,
                            child.chapterName,
                            child.courseFile!!
                        )
                    )
                if (response.status == "ok") {
                    // When isFinish is "4", the exam-approve-detail route opens. For any other
                    // value, or when there is no progress entry, the chapter-dialog route opens.
                    // Both routes take examCode and testPaperCode from the join response.
                    if (progressIsFinish == "4") {
                        FlowEventBus.post(
                            NavEvent(
                                NavEvent.Action.Navigate,
                                "exam-approve-detail/${response.data.examCode}/${response.data.testPaperCode}"
                            )
                        )
                    } else {
                        FlowEventBus.post(
                            NavEvent(
                                NavEvent.Action.Navigate,
                                "chapter-dialog/${response.data.examCode}/${response.data.testPaperCode}"
                            )
                        )
                    }
                } else {
                    App.context.getString(R.string.course_joinChapterExamError).showToast()
                }
            }
        } else if (child.fileType == "scorm") {
            player.stop()
            currChapter = child

            val baseUrl = TrainDataStore.getStringData("SITE", "https://training.example")
            val scormUrl = URL(URL(baseUrl), "/mob/pages/scorm/index")

            val strCookie = TrainDataStore.getStringCookie(scormUrl.host, "")
            // The stored cookie string is parsed as a JSON list. Each element's toString is set
            // for the SCORM page's protocol and host, so the web content loaded from that origin
            // sends these cookies. If nothing is stored, no cookies are set.
            if (strCookie.isNotEmpty()) {
                val url = scormUrl.protocol + "://" + scormUrl.host
                (Gson().fromJson(strCookie, List::class.java) as List<*>).forEach {
                    CookieManager.getInstance().setCookie(url, it.toString())
                }
            }

            val chapterName = child.chapterName
            val currProgress =
                learnLog?.progress?.firstOrNull { it.chapterCode == child.chapterCode }

            // Missing progress fields, preview URL or course file are sent as empty strings rather
            // than nulls. The whole object is serialized to JSON for the SCORM page.
            val iprops = ScormIprops(
                courseCode,
                currProgress?.chapterCode ?: "",
                currProgress?.isFinish ?: "",
                currProgress?.scormLastPosition ?: "",
                child.previewUrl ?: "",
                loginInfo.sys_student.name,
                child.courseFile ?: ""
            )
            val iprops_str = Gson().toJson(iprops)

            viewModelScope.launch(Dispatchers.IO) {
                postScormNavigation(scormUrl, chapterName, iprops_str)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The player is released together with this view model, so it must not be used after
        // clearing.
        player.release()
    }

    fun setIsFullScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
    }

    fun expandOrCollapse(chapterCode: String, alwaysExpand: Boolean = false) {
        // A tap toggles the group. alwaysExpand only ever adds, which is how
        // updateLearnLogInternal opens the last studied group without closing one that is already
        // open.
        if (!alwaysExpand && expandChapterCode.contains(chapterCode)) {
            expandChapterCode.remove(chapterCode)
        } else if (!expandChapterCode.contains(chapterCode)) {
            // 已展开的不重复添加，否则一次点击无法收起
            expandChapterCode.add(chapterCode)
        }

        dealExpendDir()
    }

    /**
     * Builds the flat list the directory UI shows: each group, followed by its children when the
     * group is expanded. For example, with groups A(a1, a2) and B(b1) and only B expanded, the
     * result is [A, B, b1]. Every entry is a fresh copy, and assigning a new list lets the state
     * change be observed.
     */
    private fun dealExpendDir() {
        val expandDir = mutableListOf<CourseDetailDir>()
        for (dir in courseDir) {
            expandDir.add(dir.copy(children = dir.children.map { it.copy() }))
            if (expandChapterCode.contains(dir.chapterCode)) {
                for (child in dir.children) {
                    expandDir.add(child.copy(children = child.children.map { it.copy() }))
                }
            }
        }
        expandDirList = expandDir
    }

    /**
     * This starts as an empty remote PDF so that traceLog's defaults can read it before any PDF
     * chapter has opened.
     */
    var readerState: VerticalVueReaderState by mutableStateOf(
        VerticalVueReaderState(
            VueResourceType.Remote(
                "",
                fileType = VueFileType.PDF
            )
        )
    )

    val recommendCoursesData: MutableState<List<CourseDetail>> = mutableStateOf(listOf())
    val coursesOwnEvaluateData: MutableState<PubRespInfoModel<List<OwnEvaluate>>?> =
        mutableStateOf(null)
    val courseEvaluateStatusInfoData: MutableState<PubRespInfoModel<String>?> = mutableStateOf(null)
    val onlineCourseEvaluateData: MutableState<List<EvaluateInfo>> = mutableStateOf(listOf())
    val classEvaluateData: MutableState<List<EvaluateInfo>> = mutableStateOf(listOf())
    val offlineCourseEvaluateData: MutableState<List<EvaluateInfo>> = mutableStateOf(listOf())
    /**
     * Becomes true once any class evaluation item already has an answer.
     */
    var classEvaluateStatus: MutableState<Boolean> = mutableStateOf(false)

    fun getRecommendCourses(courseCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = courseDetailService.getRecommendCourses(courseCode)
            recommendCoursesData.value = list
        }
    }

    fun getCourseOwnEvaluation() {
        viewModelScope.launch(Dispatchers.IO) {
            getEvaluationStatusInternal()
        }
    }

    /**
     * The template is requested with this view model's courseCode as the source code. If the
     * response has no data, the previous list stays.
     */
    fun getOnlineEvaluationTemplate(evaluationType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val infoModel = courseDetailService.getOnlineAndTrainEvaluationTemplate(
                evaluationType = evaluationType,
                sourceCode = courseCode,
            )
            val data = infoModel.data
            if (data != null) {
                onlineCourseEvaluateData.value = data
            }
        }
    }

    fun getOfflineEvaluationTemplate(
        programCode: String,
        satisfactionEvaluate: String?,
        courseCode: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = courseDetailService.getOfflineEvaluationTemplate(
                programCode = programCode,
                satisfactionEvaluate = satisfactionEvaluate.orEmpty(),
                courseCode = courseCode,
            )
            offlineCourseEvaluateData.value = list
        }
    }

    fun getTrainEvaluationTemplate(
        evaluationType: String,
        sourceCode: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val infoModel = courseDetailService.getOnlineAndTrainEvaluationTemplate(
                evaluationType = evaluationType,
                sourceCode = sourceCode,
            )
            val data = infoModel.data
            if (data != null) {
                classEvaluateData.value = data
                // An item counts as answered when it is a "score5" item with a score, or an
                // "input" item with a non-blank remark. For example, an input item whose remark is
                // only spaces does not count.
                classEvaluateStatus.value = data.any {
                    it.feedbackMethod == "score5" && it.score != null
                            || it.feedbackMethod == "input" && !it.remark.isNullOrBlank()
                }
            }
        }
    }

    fun updateOfflineEvaluation(
        feedbackMethod: String,
        itemId: Long,
        remark: String = "",
        score: Double? = null
    ) {
        // Each item is copied, and the matching item's remark or score is changed on that copy.
        // The new list is then assigned, so the state holder receives a different value and the
        // old list is left unchanged. Feedback methods other than "input" and "score5" change
        // nothing.
        val newList = offlineCourseEvaluateData.value.map { it.copy() }
        newList.forEach {
            if (it.itemId == itemId) {
                if (feedbackMethod == "input") {
                    it.remark = remark
                } else if (feedbackMethod == "score5") {
                    it.score = score
                }
            }
        }
        offlineCourseEvaluateData.value = newList
    }

    fun updateOnlineAndTrainEvaluation(
        feedbackMethod: String,
        itemId: Long,
        remark: String = "",
        score: Double? = null
    ) {
        // Uses the same copy-then-assign edit as the offline list, applied to the online course
        // template.
        val newList = onlineCourseEvaluateData.value.map { it.copy() }
        newList.forEach {
            if (it.itemId == itemId) {
                if (feedbackMethod == "input") {
                    it.remark = remark
                } else if (feedbackMethod == "score5") {
                    it.score = score
                }
            }
        }
        onlineCourseEvaluateData.value = newList
    }

    fun updateTrainEvaluation(
        feedbackMethod: String,
        itemId: Long,
        remark: String = "",
        score: Double? = null
    ) {
        // Uses the same copy-then-assign edit, applied to the class template. classEvaluateStatus
        // is only recomputed after a successful submit.
        val newList = classEvaluateData.value.map { it.copy() }
        newList.forEach {
            if (it.itemId == itemId) {
                if (feedbackMethod == "input") {
                    it.remark = remark
                } else if (feedbackMethod == "score5") {
                    it.score = score
                }
            }
        }
        classEvaluateData.value = newList
    }

    fun submitOnlineCourseEvaluation() {
        viewModelScope.launch(Dispatchers.IO) {
            // The own evaluation and the course detail are refreshed before the submit response is
            // published. The refresh runs whether or not the submit succeeded.
            val submitResp = courseDetailService.submitCourseEvaluation(onlineCourseEvaluateData.value)
            getEvaluationStatusInternal()
            courseEvaluateStatusInfoData.value = submitResp
            if (submitResp.isSuccess) {
                App.context.getString(R.string.train_evaluate_success).showToast()
            } else if (submitResp.msg != null) {
                // A failure with no server message shows no toast.
                submitResp.msg?.showToast()
            }
        }
    }

    /**
     * courseCode is sent both as the source code and as the object code. The course detail is
     * reloaded because the evaluation may change its state.
     */
    private suspend fun getEvaluationStatusInternal() {
        // The status and the detail are fetched one after the other, and the detail uses the
        // stored sourceFrom and sourceCode.
        val infoModel = courseDetailService.getCourseOwnEvaluate(
            sourceCode = courseCode,
            objectCode = courseCode
        )
        coursesOwnEvaluateData.value = infoModel
        val detail = courseDetailService.getCourseDetail(courseCode, sourceFrom, sourceCode)
        courseDetailInfo = detail
    }

    fun submitOfflineCourseEvaluation() {
        viewModelScope.launch(Dispatchers.IO) {
            // The offline list goes to the same submitClassEvaluation endpoint as the class list.
            // Unlike the online submit, no status refresh follows.
            val submitResp = courseDetailService.submitClassEvaluation(offlineCourseEvaluateData.value)
            courseEvaluateStatusInfoData.value = submitResp
            if (submitResp.isSuccess) {
                App.context.getString(R.string.train_evaluate_success).showToast()
            } else if (submitResp.msg != null) {
                submitResp.msg?.showToast()
            }
        }
    }

    fun submitClassEvaluation() {
        viewModelScope.launch(Dispatchers.IO) {
            val submitResp = courseDetailService.submitClassEvaluation(classEvaluateData.value)
            courseEvaluateStatusInfoData.value = submitResp
            if (submitResp.isSuccess) {
                // After a successful submit, the answered check is recomputed from the list that
                // was just sent.
                classEvaluateStatus.value = classEvaluateData.value.any {
                    it.feedbackMethod == "score5" && it.score != null
                            || it.feedbackMethod == "input" && !it.remark.isNullOrBlank()
                }

                App.context.getString(R.string.train_evaluate_success).showToast()
            } else if (submitResp.msg != null) {
                submitResp.msg?.showToast()
            }
        }
    }
}
