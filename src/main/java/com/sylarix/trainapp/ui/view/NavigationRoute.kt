/*
 * Collects the app's navigation route names as string constants in one object, so each destination
 * is referred to by a single shared name. Every member is a const val, so the compiler inlines the
 * literal at each use, and the values can appear in when branches and annotation arguments. Most
 * values are lowercase words joined by hyphens. Names and values do not always match:
 * MOBILE_ATTACH_FILE_ROUTE holds "attach-file" and MOBILE_RANK_ROUTE holds "mobile-rank-group".
 */
package com.sylarix.trainapp.ui.view

/**
 * Holds no state and no functions; it serves only as a namespace whose members are read as
 * NavigationRoute.NAME.
 */
object NavigationRoute {
    /**
     * MOBILE_INDEX_ROUTE ("mobile-index") and INDEX_ROUTE ("index") are separate values, so one
     * cannot stand in for the other.
     */
    const val MOBILE_INDEX_ROUTE = "mobile-index"
    const val INDEX_ROUTE = "index"
    const val ONLINE_SURVEY_ROUTE = "online-survey"
    const val APP_SETTINGS_ROUTE = "app-settings"
    /**
     * ABOUT_PUBLISHED_TOPIC, DISCUSSION_UNDER_TOPIC and FAQ_DETAIL lack the _ROUTE suffix, but
     * their values use the same hyphenated form as the rest.
     */
    const val ABOUT_PUBLISHED_TOPIC = "about-published-topic"
    const val DISCUSSION_UNDER_TOPIC = "discussion-under-topic"
    const val MORE_TOPIC_ROUTE = "more-topic"
    const val FAQ_DETAIL = "faq-detail"

    /**
     * 课程相关路由
     */
    const val COURSE_DETAIL_ROUTE = "course-detail"

    /**
     * 专题相关路由
     */
    const val MOBILE_SPECIAL_DETAIL_ROUTE = "mobile-special-detail"

    /**
     * 更多课程相关路由
     */
    const val HOME_COURSE_MORE_ROUTE = "home-course-more"

    const val MY_COURSE_ROUTE = "my-course"
    const val H5_VIEW_ROUTE = "h5-view"
    const val H5_SCORM_VIEW_ROUTE = "h5-scorm-view"
    const val CLASS_CULTURE_ROUTE = "class-culture"
    const val CLASS_EVALUATION = "class-evaluation"
    const val RANK_CENTER_ROUTE = "rank-center"
    /**
     * MY_COLLECTION ("my-collection") is a different value from MOBILE_MY_COLLECTION_ROUTE
     * ("mobile-my-collection"), which is declared further down.
     */
    const val MY_COLLECTION = "my-collection"
    const val LEARNING_MAPS_ROUTE = "learning-maps"
    const val LIVE_LIST_ROUTE = "live-list"
    /**
     * SPECIALIZED_COURSES and SPECIALIZED_COURSES_DETAIL share the "specialized-courses" stem, but
     * their values are distinct from SPECIAL_LIST_ROUTE and MOBILE_SPECIAL_DETAIL_ROUTE.
     */
    const val SPECIALIZED_COURSES = "specialized-courses"
    const val SPECIALIZED_COURSES_DETAIL = "specialized-courses-detail"
    const val SPECIAL_LIST_ROUTE = "special-list"
    const val LIVE_HOST_ROUTE = "live-host"
    const val VOTING_CENTER_ROUTE = "voting-center"
    const val GROUP_DETAIL_ROUTE = "group-detail"
    const val FIND_DETAIL_ROUTE = "find-detail"
    const val TRAIN_LIST_ROUTE = "train-list"
    /**
     * "train-detail" is a prefix of "train-detail-material", so only an exact comparison tells
     * TRAIN_DETAIL_ROUTE and TRAIN_DETAIL_MATERIAL_ROUTE apart.
     */
    const val TRAIN_DETAIL_ROUTE = "train-detail"
    const val TRAIN_DETAIL_MATERIAL_ROUTE = "train-detail-material"
    const val EXAM_LIST_ROUTE = "exam-list"
    const val ACTIVITY_CENTER_ROUTE = "activity-center"
    /**
     * The values here do not repeat the constant names: EXAM_DETAIL_ROUTE is "exam-center-exam",
     * PRACTICE_DETAIL_ROUTE is "exam-center-practice" and CHAPTER_DETAIL_ROUTE is
     * "exam-center-chapter".
     */
    const val EXAM_DETAIL_ROUTE = "exam-center-exam"
    const val PRACTICE_DETAIL_ROUTE = "exam-center-practice"
    const val CHAPTER_DETAIL_ROUTE = "exam-center-chapter"
    const val PRACTICE_ANALYSIS_ROUTE = "practice-analysis"
    const val EXAM_ANALYSIS_ROUTE = "exam-analysis"
    const val MOBILE_TRAIN_TASK_HOMEWORK_ROUTE = "mobile-train-task-homework"
    const val MOBILE_TRAIN_TASK_SURVEY_ROUTE = "mobile-train-task-survey"
    /**
     * This value joins its words with an underscore, "sign_result", unlike the hyphens used
     * elsewhere, so it must be written exactly this way wherever it is matched.
     */
    const val SIGN_RESULT_ROUTE = "sign_result"

    /** 考试审批详情 **/
    const val EXAM_APPROVE_DETAIL_ROUTE = "exam-approve-detail"

    /** 考试审批详情(离线) **/
    const val EXAM_APPROVE_DETAIL_OFFLINE_ROUTE = "exam-approve-detail-offline"

    /** 考试审批详情(综合) **/
    const val EXAM_APPROVE_DETAIL_SYNTHESIZE_ROUTE = "exam-approve-detail-synthesize"

    /** 练习审批详情 **/
    const val PRACTICE_APPROVE_DETAIL_ROUTE = "practice-approve-detail"

    /** 章节审批详情 **/
    const val CHAPTER_APPROVE_DETAIL_ROUTE = "chapter-approve-detail"

    /**
     * MY_COMMENT ("my-comment") and MOBILE_MY_COMMENT_ROUTE ("mobile-my-comment") are distinct
     * strings.
     */
    const val MY_COMMENT = "my-comment"

    const val CURRENT_STAGE_TASK_ROUTE = "current-stage-task"

    /**
     * The three dialog routes use "-dialog" values, which are separate from the "exam-center-"
     * values of the matching detail routes above.
     */
    const val EXAM_DIALOG_ROUTE = "exam-dialog"

    const val CHAPTER_DIALOG_ROUTE = "chapter-dialog"

    const val PRACTICE_DIALOG_ROUTE = "practice-dialog"

    /**
     * 操作手册
     */
    const val MY_OPERATING_MANUAL = "my-operating-manual"

    /**
     * 消息列表
     */
    const val MESSAGE_LIST_ROUTE = "message-list"

    /**
     * 消息详情
     */
    const val MESSAGE_DETAIL_ROUTE = "message-detail"

    /**
     * 推荐课程列表
     */
    const val RECOMMEND_COURSE_LIST_ROUTE = "recommend-course-list"

    /**
     * 任务列表
     */
    const val TASKS_LIST_ROUTE = "tasks-list"

    /**
     * 任务详情
     */
    const val TASK_DETAIL_ROUTE = "task-detail"

    /**
     * 扫一扫页面(通用)
     */
    const val SCAN_QR_CODE_ROUTE = "scan-qr-code"

    /** 移动端HOME下的直播 **/
    const val MOBILE_HOME_LIVE_ROUTE = "mobile-home-live"

    /** 排行榜（排行） **/
    const val MOBILE_RANK_ROUTE = "mobile-rank-group"

    /** 班级通讯录 **/
    const val MOBILE_CLASS_STUDENT_ROUTE = "mobile-class-student"

    /** 班级圈 **/
    const val MOBILE_CLASS_GROUP_ROUTE = "mobile-class-group"

    /** 我的积分 **/
    const val MOBILE_MY_POINTS_ROUTE = "mobile-my-points"

    /** 我的证书 **/
    const val MOBILE_MY_CERTIFICATE_ROUTE = "mobile-my-certificate"

    /** 我的反馈 **/
    const val MOBILE_MY_FEEDBACK_ROUTE = "mobile-my-feedback"

    /** 我的评论 **/
    const val MOBILE_MY_COMMENT_ROUTE = "mobile-my-comment"

    /** 查看详情 **/
    const val MOBILE_MY_SEE_DETAIL_ROUTE = "mobile-my-see-detail"

    /** 学员照片 **/
    const val MOBILE_MY_STUDENT_PHOTO_ROUTE = "mobile-my-student-photo"

    /** 我的收藏 **/
    const val MOBILE_MY_COLLECTION_ROUTE = "mobile-my-collection"

    /** 我的可能喜欢 **/
    const val MOBILE_MY_MAYBE_LIKE_ROUTE = "mobile-my-maybe-like"

    /** 我的任务 **/
    const val MOBILE_MY_MY_TASK_ROUTE = "mobile-my-task"

    /** 论坛列表 **/
    const val MOBILE_FORUM_ROUTE = "mobile-forum-list"

    /** 找一找-搜索 **/
    const val MOBILE_FIND_SEARCH_ROUTE = "mobile-find-search"

    /** 找一找-案例详情 **/
    const val MOBILE_FIND_CASE_DETAIL_ROUTE = "mobile-find-case-detail"

    /** 找一找-详情 **/
    const val MOBILE_FIND_DETAIL_ROUTE = "mobile-find-detail"

    /** 活动中心 **/
    const val MOBILE_ACTIVITY_CENTER_ROUTE = "mobile-activity-center"

    /** 投票中心 **/
    const val MOBILE_VOTING_CENTER_ROUTE = "mobile-voting-center"

    /** 投票-优秀学员 **/
    const val MOBILE_VOTING_EXCELLENT_STUDENT_ROUTE = "mobile-voting-excellent-student"

    /** 投票-优秀教师 **/
    const val MOBILE_VOTING_EXCELLENT_TEACHER_ROUTE = "mobile-voting-excellent-teacher"

    /** 投票-优秀班级 **/
    const val MOBILE_VOTING_EXCELLENT_GROUP_ROUTE = "mobile-voting-excellent-group"

    /** 预览文件 **/
    const val MOBILE_ATTACH_FILE_ROUTE = "attach-file"

    /** 问卷分析 **/
    const val MOBILE_SURVEY_ANALYSIS_ROUTE = "mobile-survey-analysis"

    /** 问卷详情 **/
    const val MOBILE_SURVEY_DETAIL_ROUTE = "mobile-survey-detail"

    /** 学习地图详情 **/
    const val MOBILE_LEARNING_MAP_DETAIL_ROUTE = "mobile-learning-map-detail"

    /** 工具详情 **/
    const val MOBILE_TOOLS_DETAIL_ROUTE = "mobile-tools-detail"

    /** 更多推荐课程 **/
    const val MOBILE_MORE_RECOMMEND_COURSE_ROUTE = "mobile-more-recommend-course"

    /** 讲师详情 **/
    const val MOBILE_LECTURER_DETAIL_ROUTE = "mobile-lecturer-detail"

    /** 直播回放 **/
    const val LIVE_REPLAY = "live-replay"

    /** 车辆视频列表 **/
    const val VEHICLE_VIDEO_LIST = "vehicle-video-list"

    /** 讲师云库 **/
    const val LECTURER_CLOUD_LIBRARY_ROUTE = "lecturer-cloud-library"
}
