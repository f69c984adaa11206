package com.sylarix.trainapp.service

// "ppt": [
//      {
//          "fileId": "7035a1h90n",
//          "fileName": "第0章 导论",
//          "fileType": "ISPRING",
//          "featureFlag": ""
//      }
// ],
data class PPTData(
    // 文件名称
    var fileName: String,
    // 文件id
    var fileId: String,
    // 文件类型
    var fileType: String,
    // 特征标志
    var featureFlag: String
) {
}
