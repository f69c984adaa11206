/*
 * Declares Retrofit calls for browsing courses: top-level and sub classifications, then a paged,
 * filtered course list. Every parameter is nullable, so a caller can leave any filter out, and
 * Retrofit drops null query values from the request.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.service.CourseInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface CourseRetrofitClient {
    @GET("api/mobile/classify-top-list")
    suspend fun getCourseTopClassify(
        @Query("branchType") branchType: String?,
        @Query("category") category: String?,
    ): List<Classify>

    @GET("api/mobile/classify-sub-list")
    suspend fun getCourseSubClassify(
        @Query("category") category: String?,
        @Query("classifyCode") classifyCode: String?,
        @Query("branchType") branchType: String?,
    ): List<Classify>


    @GET("api/mobile/lt-course-infos/get")
    @Paged
    suspend fun getCourseList(
        @Query("branchType") branchType: String?,
        @Query("publishYear") publishYear: String?,
        @Query("teachWay") teachWay: String?,
        @Query("cateGory") cateGory: String?,
        @Query("subCateGory") subCateGory: String?,
        @Query("teacherCode") teacherCode: String?,
        @Query("canLearn") canLearn: String?,
        @Query("name") name: String?,
        @Query("sort") sort: String?,
        @Query("page") page: Long?,
        @Query("size") size: Long?,
    ): Page<CourseInfo>


}
