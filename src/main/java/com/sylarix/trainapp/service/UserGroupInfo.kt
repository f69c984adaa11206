/*
 * Group profile holder with ten nullable fields and no defaults, so each must be passed, even as
 * null.
 */
package com.sylarix.trainapp.service

data class UserGroupInfo(
    val groupTitle: String?,
    val extendParamMap: GroupFaceInfo?,
    val programCode: String?,
    val groupCode: String?,
    val groupName:String?,
    val groupAvatar:String?,
    val groupBg:String?,
    val headMan:String?,
    val groupSignature:String?,
    val groupScore:String?
)
