package com.sylarix.trainapp.service

//老师信息
data class UserTeacherInfo(
    val id: Long?,
    val company: String?, //组织机构
    val createdBy: String?, //创建人
    val createdByStaffCode: String?, //创建人代码
    val createdByName: String?, //创建人姓名
    val createdByManageCom: String?, //创建人机构
    val createdByManageComName: String?, //创建人机构名称
    val createdDate: String?, //创建时间
    val lastModifiedBy: String?,
    val lastModifiedDate: String?,
    val branchType: String?,
    val manageComCondition: String?,
    val mulManageComCondition: String?,
    val audienceUser: Boolean,
    val deleted: Boolean,
    val extendParamMap: String?,
    val manageCom: String?,
    val manageComName: String?,
    val sourceManageCom: String?,
    val teacherType: String?,
    val teacherCode: String?,
    val teacherKeys: String?,
    val category: String?,
    val subcategory: String?,
    val categoryString: String?,
    val trainCode: String?,
    val staffCode: String?, //人员代码
    val name: String?, //人员名称
    val sex: String?, //性别
    val idNoType: String?, //证件类型
    val idNo: String?, //证件号码
    val birthday: String?, //出生日期
    val eMail: String?, //E_Mail
    val teachLevel: String?, //讲师等级
    val engageDate: String?, //聘任日期
    val mobile: String?, //手机
    val teacherState: String?, //讲师状态
    val jobCode: String?, //职位
    val jobStartDate: String?, //职位开始日期
    val totalCourseHours: String?, //累计总授课课时
    val isMobDisplay: String?, //是否移动端展示
    val degree: String?, //学历
    val faceUrl: String?, //头像url
    val goodAtTerritory: String?, //特长
    val goodAtCourse: String?, //特长课程
    val teacherIntroduce: String?, //老师简介
    val evaluationScore: String?, //评分/打分
    val sentiment: String?, //态度
    val focus: String?, //逻辑清晰
    val courseNum: String?, //课程数量
    val agentState: String?
)
