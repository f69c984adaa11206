/*
 * Loads one training program's data from TrainListService into Compose state holders, downloads
 * and opens PDF materials, and opens PPT and SCORM previews. Every fetch starts a coroutine on
 * Dispatchers.IO and replaces one state value with the whole service result, and the UI reads
 * these states. A downloaded file is saved in the app's filesDir and recorded through fileDao. The
 * stored record, not the file on disk, decides whether a later call downloads again or opens the
 * file directly. The SCORM path copies stored cookies into the WebView CookieManager before it
 * posts a navigation event whose route carries Base64 encoded arguments.
 */
package com.sylarix.trainapp.ui.model

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.common.deleteLocalFile
import com.sylarix.trainapp.common.getFolderSize
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.common.download.DownloadManager
import com.sylarix.trainapp.common.download.DownloadState
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.room.entity.File
import com.sylarix.trainapp.service.AddressInfo
import com.sylarix.trainapp.service.AllStudentInfo
import com.sylarix.trainapp.service.Materials
import com.sylarix.trainapp.service.PPTData
import com.sylarix.trainapp.service.ScheduleStageInfo
import com.sylarix.trainapp.service.ScormIprops
import com.sylarix.trainapp.service.StageCourseInfo
import com.sylarix.trainapp.service.StageTaskInfo
import com.sylarix.trainapp.service.TrainClassDetail
import com.sylarix.trainapp.service.TrainListService
import com.sylarix.trainapp.service.UserGroupInfo
import com.sylarix.trainapp.service.VotingRules
import java.net.URL
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainListDetailViewModel @Inject constructor(
    private val trainListService: TrainListService
) : ViewModel() {


    // 登录信息
    private val loginInfo = TrainDataStore.syncLoginData

    // 数据库
    val fileDao = App.getDatabase().fileDao()

    /**
     * Each holder stays at its empty list or null until its fetch finishes, so screens must draw
     * that initial value; the values are assigned from IO coroutines, not from the main thread.
     */
    val detailData = mutableStateOf<TrainClassDetail?>(null)
    val stageData = mutableStateOf<List<ScheduleStageInfo>>(emptyList())
    val taskData = mutableStateOf<List<StageTaskInfo>>(emptyList())
    val courseData = mutableStateOf<List<StageCourseInfo>>(emptyList())
    val addressData = mutableStateOf<AddressInfo?>(null)
    val materialsData = mutableStateOf<List<Materials>>(emptyList())
    /**
     * Filled only by getCurrentStageTask, apart from taskData, so the whole task list and one
     * stage's task list can both be shown.
     */
    val currentStageTaskData = mutableStateOf<List<StageTaskInfo>>(emptyList())
    val userGroupData = mutableStateOf<UserGroupInfo?>(null)
    val votingRulesData = mutableStateOf<VotingRules?>(null)
    val allGroupData = mutableStateOf<List<UserGroupInfo>>(emptyList())
    val allStudentData = mutableStateOf<List<AllStudentInfo>>(emptyList())
    /**
     * Filled by getGroupStudent for one group, while allStudentData holds the program-wide list.
     */
    val groupStudentData = mutableStateOf<List<AllStudentInfo>>(emptyList())
    val detailSelectedTabIndex = mutableStateOf(0)

    /**
     * This is the same state object as detailSelectedTabIndex, exposed as read-only State, so
     * onTabSelected's writes appear here at once.
     */
    val selectedTabIndex: State<Int> = detailSelectedTabIndex

    fun onTabSelected(index: Int) {
        detailSelectedTabIndex.value = index
    }


    /**
     * 下载PDF文件
     */
    fun downloadFile(url: String) {
        // The work runs on IO because it includes Room queries, the download flow and
        // getFolderSize, and it switches to Main only to start the viewer.
        viewModelScope.launch(Dispatchers.IO) {
            val uri = Uri.parse(url)
            val fileName = uri.lastPathSegment!!
            val file = java.io.File(App.context.filesDir, fileName)
            // lastPathSegment is decoded, so a segment like ..%2Fx becomes ../x and its canonical
            // path falls outside filesDir; the added separator also rejects a sibling folder whose
            // name only begins with filesDir's name.
            if (!file.canonicalPath.startsWith(App.context.filesDir.canonicalPath + java.io.File.separator)) {
                App.context.getString(R.string.train_detail_preview_file_download_failed).showToast()
                LogUtils.d("文件下载失败", "文件名无效: $fileName")
                return@launch
            }

            // 首先，检查下载记录表中是否已存在该文件的记录
            val existingFile = fileDao.findFileByName(fileName)
            // The content URI is built before the download, because both the stored record and the
            // viewer use it; the authority must match the app's FileProvider declaration or
            // getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(
                App.context,
                App.context.packageName + ".provider",
                file
            )

            // Only the database record is checked, so a record whose file was deleted on disk
            // still takes the open branch.
            if (existingFile == null) {

                var message = App.context.getString(R.string.train_detail_preview_file_downloading)
                message.showToast()

                // 如果记录表中不存在该文件记录，则进行文件下载
                DownloadManager.download(url, file).collect { state ->
                    when (state) {
                        is DownloadState.InProgress -> {
                            LogUtils.d("文件下载中", "下载进度: ${state.progress}%")
                        }

                        is DownloadState.Success -> {
                            LogUtils.d("文件下载成功", "保存路径: ${state.file.absolutePath}")

                            message = App.context.getString(R.string.train_detail_preview_file_downloaded)
                            message.showToast()

                            // 插入文件记录到数据库
                            val fileEntity = File()
                            // The record keeps the content URI string, not the filesystem path;
                            // fileName is what lookups and cleanup match on.
                            fileEntity.filePath = contentUri.toString()
                            fileEntity.fileName = fileName
                            fileEntity.fileUrl = url
                            fileEntity.downloadTime = System.currentTimeMillis()

                            // 判断文件夹大小
                            val folderSize = getFolderSize(App.context.filesDir.absolutePath)
                            // The limit is 1,073,741,824 bytes, which still fits in an Int;
                            // deleteFiles starts its own coroutine, so this insert does not wait
                            // for the cleanup, and the new file is excluded by name.
                            if (folderSize > 1 * 1024 * 1024 * 1024) // 超过1GB则删除一个月以前的文件
                            {
                                deleteFiles(fileName)
                            }

                            fileDao.insertFile(fileEntity)
                            LogUtils.d("下载记录添加成功", "当前记录表中有${fileDao.countAllFile()}条数据")
                            withContext(Dispatchers.Main) {
                                // Starting the viewer inside withContext makes collect wait until
                                // startActivity returns before the flow continues.
                                startPdfViewerActivity(contentUri)
                            }
                        }

                        is DownloadState.Error -> {
                            // No record is inserted on error, so the next call for the same URL
                            // tries the download again.
                            message = App.context.getString(R.string.train_detail_preview_file_download_failed)
                            message.showToast()
                            LogUtils.d("文件下载失败", "错误: ${state.throwable}.")

                        }
                    }
                }
            } else {
                // 如果记录表中已存在该文件记录，则可以直接使用该文件记录，例如打开文件。
                withContext(Dispatchers.Main) {
                    // An existing record skips the downloading toast and opens at once; the
                    // opening toast comes after the viewer is started.
                    startPdfViewerActivity(contentUri)
                }

                val message = App.context.getString(R.string.train_detail_preview_file_opening)
                message.showToast()

                LogUtils.d("downloadFile", "本地存在该文件,当前记录表中有${fileDao.countAllFile()}条数据")
            }
        }
    }


    private fun startPdfViewerActivity(contentUri: Uri) {
        // The extension comes from the content URI path, e.g. .../b.pdf gives application/pdf; an
        // unknown or missing extension leaves mimeType null, and the intent then has no type.
        val mimeType = MimeTypeMap
            .getSingleton()
            .getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(contentUri.path)
            )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // NEW_TASK is required because the activity is started from the application context,
            // and the read grant lets the receiving app open the FileProvider URI.
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            setDataAndType(contentUri, mimeType)
        }
        App.context.startActivity(intent)
    }


    /**
     * 获取项目详情
     * @param programCode String
     */
    fun fetchClassDetail(programCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each call replaces the previous detail; calls for different programs may finish in
            // any order, and the last one to finish wins.
            detailData.value = trainListService.fetchClassDetail(programCode)
        }
    }


    fun getScheduleStage(programCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            stageData.value = trainListService.fetchScheduleStage(programCode)
        }
    }

    fun getStageTask(programCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val taskInfo = trainListService.fetchStageTask(programCode)
            // The whole task list is written to the log together with the program code.
            LogUtils.d("TrainListDetail", "  getStageTask   programCode:$programCode  taskInfo:$taskInfo")
            taskData.value = taskInfo
        }
    }

    fun getStageCourse(programCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            courseData.value = trainListService.fetchStageCourse(programCode)
        }
    }

    fun getAddressInfo(programCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            addressData.value = trainListService.fetchAddressInfo(programCode)
            // The address link is logged right after assignment, under the same tag the download
            // code uses.
            LogUtils.d("downloadFile", "Address URL: ${addressData.value!!.extendParamMap?.addressUrl}")
        }
    }

    fun getMaterials(programCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            materialsData.value = trainListService.fetchMaterials(programCode)
        }
    }

    fun getCurrentStageTask(programCode: String, scheduleStage: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result depends on both arguments, and calling again with another stage replaces
            // the list.
            currentStageTaskData.value = trainListService.fetchCurrentStageTask(
                programCode, scheduleStage
            )
        }
    }

    fun getUserGroup(programCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            userGroupData.value = trainListService.fetchUserGroup(programCode)
        }
    }

    /**
     * 获取所有分组
     * @param programCode String
     */
    fun getAllGroup(programCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            allGroupData.value = trainListService.fetchAllGroup(programCode)
        }
    }

    /**
     * 获取所有学员
     * @param programCode String
     */
    fun getAllStudent(programCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            allStudentData.value = trainListService.fetchAllStudent(programCode)
        }
    }

    fun getGroupStudent(programCode: String, groupCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Calling again for another group replaces the list, so it holds only the last group
            // asked for.
            groupStudentData.value = trainListService.fetchGroupStudent(
                programCode, groupCode
            )
        }
    }


    /**
     * 删除一个月以前的文件（当前文件除外）
     * @param currentFile String
     */
    private fun deleteFiles(currentFile: String) {
        // The cutoff is one calendar month before now, taken from the device clock in the default
        // time zone.
        viewModelScope.launch(Dispatchers.IO) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -1)
            val cutoffTime = calendar.timeInMillis
            // The list is read before the records are deleted, because the later loop needs the
            // names to remove the files on disk.
            val deleteList = fileDao.findFilesOlderThanOneMonth(cutoffTime, currentFile)
            LogUtils.d("删除之前", "记录表中有${fileDao.countAllFile()}条数据")

            // 遍历输出删除的文件信息
            deleteList.forEach { file ->
                LogUtils.d("删除的文件", "一个月之前的文件:${file.fileName}")
            }

            // 执行删除操作
            fileDao.deleteFilesOlderThanOneMonth(cutoffTime, currentFile)
            LogUtils.d("删除之后", "记录表中有${fileDao.countAllFile()}条数据")

            // 再次循环删除本地文件
            deleteList.forEach { file ->
                deleteLocalFile(file.fileName)
            }
            "内存清理成功".showToast()
        }
    }

    /**
     * Holds the last PPT preview response; the link in its data map is what pptLook opens.
     */
    val pptAddress = mutableStateOf<PubRespInfoModel<Map<String, String>>?>(null)

    fun pptLook(
        fileName: String,
        fileId: String,
        fileType: String,
        featureFlag: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            pptAddress.value = trainListService.pptLook(
                PPTData(
                    fileName, fileId, fileType, featureFlag
                )
            )
            // A browser or viewer is started only when the response map has a non-empty "link"
            // entry; otherwise only the state changes.
            if (!pptAddress.value!!.data?.get("link").isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(pptAddress.value!!.data?.get("link")))
                // NEW_TASK is needed here for the same reason, since App.context is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                App.context.startActivity(intent)
            }

        }
    }

    fun fetchVotingRules(programCode: String, codeValue: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The rules are fetched for one program and code value, and each call replaces the
            // previous rules.
            votingRulesData.value = trainListService.fetchVotingRules(programCode, codeValue)
        }
    }

    fun openScormFile(materials: Materials) {
        val siteUrl = TrainDataStore.getStringData("SITE", "https://academy.example")
        val url = URL(URL(siteUrl), "/mob/pages/scorm/index")
        //设置cookies
        val cookies = TrainDataStore.getStringCookie(url.host, "")
        if (cookies.isNotEmpty()) {
            val cookieUrl = "${url.protocol}://${url.host}"
            // Gson parses a JSON array into a List of strings, numbers or maps, and each item is
            // set by its toString; a numeric item such as 1 would become "1.0".
            val cookiesArray: List<*> = Gson().fromJson(cookies, List::class.java)
            for (item in cookiesArray) {
                // Cookies are set for scheme and host only, so they apply to every path on that
                // origin, the SCORM page included.
                CookieManager.getInstance().setCookie(cookieUrl, item.toString())
            }
        }

        val materialName: String? = materials.materialName
        // A class material has no course, chapter or progress: only the preview path and the file
        // are filled, as the course player does for a SCORM chapter.
        val paramS = ScormIprops(
            courseCode = "",
            chapterCode = "",
            isFinish = "",
            scormLastPosition = "",
            previewUrl = materials.previewUrl ?: "",
            username = "",
            url = materials.materialFile ?: ""
        )
        // The JSON of these fields is what the SCORM view decodes from the third route segment.
        val paramSStr = Gson().toJson(paramS)
        viewModelScope.launch(Dispatchers.IO) {
            // Both the URL and the parameters are Base64 encoded in URL-safe form so their slashes
            // and other reserved characters cannot split the route; materialName is percent
            // encoded and becomes a blank title when absent.
            FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "h5-scorm-view/${url.toString().encodeToBase64(Base64.URL_SAFE)}/${Uri.encode(materialName ?: " ")}/${paramSStr.encodeToBase64(Base64.URL_SAFE)}"))
        }
    }

}
