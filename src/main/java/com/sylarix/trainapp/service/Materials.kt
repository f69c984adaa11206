package com.sylarix.trainapp.service

/**
 * id and previewUrl are the only non-null fields, so every other field may be absent and callers
 * must handle null before use.
 */
data class Materials(
    val materialName: String?,
    /**
     * (String, optional): 课程素材Id ,
     */
    val id: String,
    val fileExt: String?,
    /**
     * (Integer, optional): 文件ID ,
     */
    val fileId: Long?,
    /**
     * (String, optional): 文件存储类型 local 指本地，oss指远程，download下载的文件，qiniu 代表七牛 ,
     */
    val fileType: String?,
    /**
     * (String, optional): 文件地址 oss保存的是oss key  本地保存的是文件路径 ,
     */
    val materialFile: String?,
    /**
     * (String, optional): 对应 courseCate 模块code ,
     */
    val programCode: String?,
    val previewUrl:String
)
