/*
 * Dagger module that exposes one Retrofit service proxy per feature interface, each created
 * through RetrofitInitializer.create. Every provider is @Singleton, so all consumers of a given
 * interface share one proxy for the component's lifetime. The user client is the only call that
 * passes a second argument, "/". The rest pass just the interface class. Adding a new feature
 * client means adding one matching provider here.
 */
package com.sylarix.trainapp.provider

import com.sylarix.trainapp.network.CodeSelectRetrofitClient
import com.sylarix.trainapp.network.CourseDetailRetrofitClient
import com.sylarix.trainapp.network.CourseRetrofitClient
import com.sylarix.trainapp.network.ExamRetrofitClient
import com.sylarix.trainapp.network.FindRetrofitClient
import com.sylarix.trainapp.network.HomePageRetrofitClient
import com.sylarix.trainapp.network.LiveRetrofitClient
import com.sylarix.trainapp.network.MessageRetrofitClient
import com.sylarix.trainapp.network.MyRetrofitClient
import com.sylarix.trainapp.network.OnlineSurveyRetrofitClient
import com.sylarix.trainapp.network.RankRetrofitClient
import com.sylarix.trainapp.network.SpecialRetrofitClient
import com.sylarix.trainapp.network.TaskRetrofitClient
import com.sylarix.trainapp.network.TrainListRetrofitClient
import com.sylarix.trainapp.network.UserRetrofitClient
import com.sylarix.trainapp.network.VehicleVideoRetrofitClient
import com.sylarix.trainapp.network.init.RetrofitInitializer

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object RetrofitClientProvider {

    /**
     * 网络请求
     */
    @Singleton
    @Provides
    fun providerUserRetrofitClient() = RetrofitInitializer.create(UserRetrofitClient::class.java, "/")

    /**
     * Despite the "Home" in its name, this provider supplies CourseRetrofitClient, so injecting
     * CourseRetrofitClient resolves to this method.
     */
    @Singleton
    @Provides
    fun providerHomeRetrofitClient() = RetrofitInitializer.create(CourseRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerCourseDetailRetrofitClient() = RetrofitInitializer.create(CourseDetailRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerCodeSelectRetrofitClient() = RetrofitInitializer.create(CodeSelectRetrofitClient::class.java)

    /**
     * HomePageRetrofitClient is bound here, separately from the course client above, even though
     * the two provider names are similar.
     */
    @Singleton
    @Provides
    fun providerHomePageRetrofitClient() = RetrofitInitializer.create(HomePageRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerFindRetrofitClient() = RetrofitInitializer.create(FindRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerTrainListRetrofitClient() = RetrofitInitializer.create(TrainListRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerMyRetrofitClient() = RetrofitInitializer.create(MyRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerLiveRetrofitClient() = RetrofitInitializer.create(LiveRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerSpecialRetrofitClient() = RetrofitInitializer.create(SpecialRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerMessageRetrofitClient() = RetrofitInitializer.create(MessageRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerOnlineSurveyRetrofitClient() = RetrofitInitializer.create(OnlineSurveyRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerExamRetrofitClient() = RetrofitInitializer.create(ExamRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerRankRetrofitClient() = RetrofitInitializer.create(RankRetrofitClient::class.java)

    @Singleton
    @Provides
    fun providerTaskRetrofitClient() = RetrofitInitializer.create(TaskRetrofitClient::class.java)

    /**
     * Dagger allows only one binding per interface type in the graph. A second provider returning
     * any of these client types would fail the duplicate-binding check at build time.
     */
    @Singleton
    @Provides
    fun providerVehicleVideoRetrofitClient() = RetrofitInitializer.create(VehicleVideoRetrofitClient::class.java)

}
