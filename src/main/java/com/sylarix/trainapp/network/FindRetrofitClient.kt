/*
 * Declares Retrofit calls for the discovery area: classification trees, paged news notices, FAQs
 * and their content, a case library, and the user's discussions, replies and topics. The classify
 * endpoints share paths with CourseRetrofitClient but list their parameters in a different order.
 * This is harmless because Retrofit builds the URL from each @Query name, not from argument
 * position.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.service.Content
import com.sylarix.trainapp.service.Discussion
import com.sylarix.trainapp.service.DiscussionReply
import com.sylarix.trainapp.service.Faq
import com.sylarix.trainapp.service.NewsItem
import com.sylarix.trainapp.service.TopicClassify
import com.sylarix.trainapp.service.TopicData
import retrofit2.http.GET
import retrofit2.http.Query

interface FindRetrofitClient {
    @GET("api/mobile/classify-top-list")
    suspend fun fetchClassifyTop(
        @Query("category") category: String?,
        @Query("branchType") branchType: String?
    ): List<Classify>

    @GET("api/mobile/classify-sub-list")
    suspend fun fetchClassifySub(
        @Query("category") category: String?,
        @Query("branchType") branchType: String?,
        @Query("classifyCode") classifyCode: String?
    ): List<Classify>

    @GET("api/mobile/lt-notice-list")
    @Paged
    suspend fun fetchNews(
        @Query("title") title: String?,
        @Query("size") size: Long?,
        @Query("page") page: Long?,
        @Query("sort") sort: String?,
        @Query("branchType") branchType: String?,
        @Query("noticeType") noticeType: String?
    ): Page<NewsItem>

    /**
     * sort defaults to createdDate,desc when the caller omits it; passing null explicitly drops
     * the sort parameter from the request.
     */
    @GET("api/mobile/classify-faq-list")
    @Paged
    suspend fun fetchFaqList(
        @Query("branchType") branchType: String?,
        @Query("size") size: Long?,
        @Query("page") page: Long?,
        @Query("name") name: String?,
        @Query("category") category: String?,
        @Query("subcategory") subcategory: String?,
        @Query("sort") sort: String? = "createdDate,desc"
    ): Page<Faq>

    /**
     * Returns a single Faq by faqCode rather than a page.
     */
    @GET("api/mobile/lt-faq-content")
    suspend fun fetchFaqContent(
        @Query("faqCode") faqCode: String?,
        @Query("branchType") branchType: String?
    ): Faq

    /**
     * pdf and read are nullable Booleans that are sent as true or false when set and left out when
     * null.
     */
    @GET("api/mobile/lt-case-libraries")
    @Paged
    suspend fun fetchCases(
        @Query("size") size: Long?,
        @Query("page") page: Long?,
        @Query("sort") sort: String?,
        @Query("pdf") pdf: Boolean?,
        @Query("name") name: String?,
        @Query("read") read: Boolean?
    ): Page<Content>

    /**
     * The three discussion list calls take only branchType and return pages of Discussion or
     * DiscussionReply.
     */
    @GET("api/mobile/lt-my-discussion")
    @Paged
    suspend fun fetchMyDiscussion(@Query("branchType") branchType: String?): Page<Discussion>

    @GET("api/mobile/lt-reply-mine")
    @Paged
    suspend fun fetchRepliesToMe(@Query("branchType") branchType: String?): Page<DiscussionReply>

    @GET("api/mobile/lt-reviewed-discussion")
    @Paged
    suspend fun fetchMyComments(@Query("branchType") branchType: String?): Page<DiscussionReply>

    /**
     * Topic data and topic classify take no query values; topic discussions are filtered by
     * topicCode.
     */
    @GET("api/mobile/lt-topic")
    @Paged
    suspend fun fetchTopicData(): Page<TopicData>

    @GET("api/mobile/lt-topic-classify")
    @Paged
    suspend fun fetchTopicClassify(): Page<TopicClassify>

    @GET("api/mobile/lt-topic-discussion")
    @Paged
    suspend fun fetchTopicDiscussion(@Query("topicCode") topicCode: String?): Page<Discussion>

}
