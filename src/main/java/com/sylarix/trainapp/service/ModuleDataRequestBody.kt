package com.sylarix.trainapp.service

//获取模块数据
data class ModuleDataRequestBody(
    /**
     * (String): explain 批量导入拆分类型 ,
     */
    val branchType: String,

    val moduleCode: String,

    /**
     * (JSONObject, optional): 模块类型 ,
     */
    val moduleOption: String? = "",

    )
