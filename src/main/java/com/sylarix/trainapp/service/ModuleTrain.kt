package com.sylarix.trainapp.service

/**
 * 分类模块的选项
 */
class ModuleTrain
