/*
 * Forwards queries for news, cases, classifications, FAQs, topics and discussions to
 * FindRetrofitClient and returns its parsed results unchanged. Each suspend method is a one-line
 * pass-through with no caching or error handling, so network and parsing failures reach the
 * caller. Many methods default branchType to the current branch from the login data the service
 * holds, so callers can omit it.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.FindRetrofitClient
import javax.inject.Inject

class FindService @Inject constructor(private val findRetrofitClient: FindRetrofitClient) {
    /**
     * Read once when the service is constructed. Each call that omits branchType takes
     * currentBranchType from this object at that moment.
     */
    private val loginInfo = TrainDataStore.syncLoginData

    suspend fun fetchNews(
        branchType: String? = loginInfo.currentBranchType,
        title: String?,
        page: Long? = 0,
        sort: String?,
        size: Long? = 10,
        noticeType: String?
    ): Page<NewsItem> {
        // Arguments go to the client in its own order, which differs from this method's parameter
        // order. Most are String?, so reordering either signature would still compile but would
        // silently swap values.
        return findRetrofitClient.fetchNews(title, size, page, sort, branchType, noticeType)
    }

    suspend fun fetchCases(
        page: Long? = 0,
        size: Long? = 10,
        sort: String?,
        pdf: Boolean?,
        name: String?,
        read: Boolean?
    ): Page<Content> {
        // Same kind of reordering as fetchNews: size is passed before page to match the client.
        return findRetrofitClient.fetchCases(size, page, sort, pdf, name, read)
    }

    suspend fun fetchClassifyTop(
        category: String?,
        branchType: String? = loginInfo.currentBranchType
    ): List<Classify> {
        return findRetrofitClient.fetchClassifyTop(category, branchType)
    }

    suspend fun fetchClassifySub(
        category: String?,
        branchType: String? = loginInfo.currentBranchType,
        classifyCode: String?
    ): List<Classify> {
        return findRetrofitClient.fetchClassifySub(category, branchType, classifyCode)
    }

    suspend fun fetchFaqList(
        branchType: String? = loginInfo.currentBranchType,
        size: Long? = 10,
        page: Long? = 0,
        name: String?,
        category: String?,
        subcategory: String?,
        sort:String?="createdDate,desc"
    ): Page<Faq> {
        // sort defaults to createdDate,desc, newest first. Passing null explicitly replaces that
        // default rather than restoring it.
        return findRetrofitClient.fetchFaqList(branchType, size, page, name, category, subcategory, sort)
    }

    suspend fun fetchFaqContent(
        faqCode: String?,
        branchType: String? = loginInfo.currentBranchType
    ): Faq {
        return findRetrofitClient.fetchFaqContent(faqCode, branchType)
    }

    suspend fun fetchTopicData(): Page<TopicData> {
        return findRetrofitClient.fetchTopicData()
    }

    suspend fun fetchTopicClassify(): Page<TopicClassify> {
        return findRetrofitClient.fetchTopicClassify()
    }

    suspend fun fetchMyDiscussion(
        branchType: String? = loginInfo.currentBranchType
    ): Page<Discussion> {
        return findRetrofitClient.fetchMyDiscussion(branchType)
    }

    suspend fun fetchRepliesToMe(
        branchType: String? = loginInfo.currentBranchType
    ): Page<DiscussionReply> {
        return findRetrofitClient.fetchRepliesToMe(branchType)
    }

    suspend fun fetchMyComments(
        branchType: String? = loginInfo.currentBranchType
    ): Page<DiscussionReply> {
        return findRetrofitClient.fetchMyComments(branchType)
    }

    suspend fun fetchTopicDiscussion(topicCode: String?): Page<Discussion> {
        return findRetrofitClient.fetchTopicDiscussion(topicCode)
    }
}
