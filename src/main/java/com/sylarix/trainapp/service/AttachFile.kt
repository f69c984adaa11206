package com.sylarix.trainapp.service

/**
 * 文件附件
 * fileName:'附件名称',
 * fileUrl:'附件地址',
 * fileType: '附件类型',
 */
data class AttachFile(
    var fileName: String?,
    var fileUrl: String?,
    var fileType: String?,
    var fileId: String?,
    var fileTypeNew: String?
)
