/*
 * Passes course classification and course list queries to CourseRetrofitClient and returns its
 * results unchanged, supplying defaults for any parameters the caller leaves out. The
 * classification calls take their default branch type from login data that is read synchronously
 * from TrainDataStore when the service is built.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.CourseRetrofitClient
import javax.inject.Inject

class CourseService @Inject constructor(
    private val courseRetrofitClient: CourseRetrofitClient,
){
    /**
     * Read once per instance. currentBranchType is the default branch type for both classification
     * methods.
     */
    private val loginInfo:LoginInfo = TrainDataStore.getSyncLoginData()

    suspend fun getCourseTopClassify(
        branchType: String? = loginInfo.currentBranchType,
        category: String? = "course"
    ):List<Classify>{
        return courseRetrofitClient.getCourseTopClassify(branchType,category)
    }
    suspend fun getSubClassify(
        category: String?,
        classifyCode: String?,
        branchType: String? = loginInfo.currentBranchType
    ): List<Classify>{
        return courseRetrofitClient.getCourseSubClassify(category,classifyCode,branchType)
    }

    /**
     * Unlike the classification calls, branchType defaults to null here. Other defaults are
     * teachWay "02", canLearn "Y", sort "id,DESC" (descending by id), page 0 and size 10.
     */
    suspend fun getCourseList(
        branchType: String? = null,
        publishYear: String? = null,
        teachWay: String? = "02",
        cateGory: String? = null,
        subCateGory: String? = null,
        teacherCode: String? = null,
        canLearn: String? = "Y",
        name: String? = null,
        sort: String? = "id,DESC",
        page: Long = 0,
        size: Long = 10
    ):Page<CourseInfo>{
        return courseRetrofitClient.getCourseList(branchType, publishYear,  teachWay, cateGory, subCateGory, teacherCode, canLearn, name, sort, page, size)
    }
}
