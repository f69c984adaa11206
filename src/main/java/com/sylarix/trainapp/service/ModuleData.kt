/*
 * Three sealed cases each wrap one list, so a when over ModuleData can be exhaustive.
 */
package com.sylarix.trainapp.service

sealed class ModuleData {
    data class ModuleClassify(val options:List<ModuleTrain>):ModuleData()
    data class ModuleRecommendCourse(val lists:List<CourseSet>) : ModuleData()
    data class ModuleRecommendNews(val lists:List<NewsItem>) : ModuleData()

}
