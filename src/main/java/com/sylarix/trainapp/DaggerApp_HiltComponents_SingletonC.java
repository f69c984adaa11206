/*
 * Wires the app's object graph for Hilt. A root component is built from an
 * ApplicationContextModule and holds seventeen lazily created, once-only objects: sixteen Retrofit
 * clients and one PLVSceneLoginManager. Child components hold references to their parents:
 * retained activity, activity, fragment, view, view-with-fragment, service and ViewModel.
 * ViewModels are looked up by class-name string in getHiltViewModelMap and built on demand by a
 * switch on an integer id. Each ViewModel gets freshly made service objects that wrap the shared
 * clients. Components must be built in order: root, then retained activity, then activity, then
 * fragment or view; a ViewModel component is made through an activity but linked to the retained
 * parent.
 */
package com.sylarix.trainapp;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.pelrinex.livescenes.feature.login.PLVSceneLoginManager;
import com.sylarix.trainapp.network.CodeSelectRetrofitClient;
import com.sylarix.trainapp.network.CourseDetailRetrofitClient;
import com.sylarix.trainapp.network.CourseRetrofitClient;
import com.sylarix.trainapp.network.ExamRetrofitClient;
import com.sylarix.trainapp.network.FindRetrofitClient;
import com.sylarix.trainapp.network.HomePageRetrofitClient;
import com.sylarix.trainapp.network.LiveRetrofitClient;
import com.sylarix.trainapp.network.MessageRetrofitClient;
import com.sylarix.trainapp.network.MyRetrofitClient;
import com.sylarix.trainapp.network.OnlineSurveyRetrofitClient;
import com.sylarix.trainapp.network.RankRetrofitClient;
import com.sylarix.trainapp.network.SpecialRetrofitClient;
import com.sylarix.trainapp.network.TaskRetrofitClient;
import com.sylarix.trainapp.network.TrainListRetrofitClient;
import com.sylarix.trainapp.network.UserRetrofitClient;
import com.sylarix.trainapp.network.VehicleVideoRetrofitClient;
import com.sylarix.trainapp.provider.PLVSceneLoginManagerProvider;
import com.sylarix.trainapp.provider.PLVSceneLoginManagerProvider_ProviderPLVSceneLoginManagerFactory;
import com.sylarix.trainapp.provider.PlayerProvider_ProviderPlayerFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderCodeSelectRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderCourseDetailRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderExamRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderFindRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderHomePageRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderHomeRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderLiveRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderMessageRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderMyRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderOnlineSurveyRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderRankRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderSpecialRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderTaskRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderTrainListRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderUserRetrofitClientFactory;
import com.sylarix.trainapp.provider.RetrofitClientProvider_ProviderVehicleVideoRetrofitClientFactory;
import com.sylarix.trainapp.service.CodeSelectService;
import com.sylarix.trainapp.service.CourseDetailService;
import com.sylarix.trainapp.service.CourseService;
import com.sylarix.trainapp.service.ExamService;
import com.sylarix.trainapp.service.FindService;
import com.sylarix.trainapp.service.HomePageService;
import com.sylarix.trainapp.service.LiveService;
import com.sylarix.trainapp.service.MessageService;
import com.sylarix.trainapp.service.MyService;
import com.sylarix.trainapp.service.OnlineSurveyService;
import com.sylarix.trainapp.service.RankService;
import com.sylarix.trainapp.service.SpecialService;
import com.sylarix.trainapp.service.TaskService;
import com.sylarix.trainapp.service.TrainListService;
import com.sylarix.trainapp.service.UserService;
import com.sylarix.trainapp.service.VehicleVideoService;
import com.sylarix.trainapp.ui.model.AboutPublishedTopicViewModel;
import com.sylarix.trainapp.ui.model.AboutPublishedTopicViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.AppSettingsViewModel;
import com.sylarix.trainapp.ui.model.AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.AttachFileViewModel;
import com.sylarix.trainapp.ui.model.AttachFileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.CaseViewModel;
import com.sylarix.trainapp.ui.model.CaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.CodeSelectViewModel;
import com.sylarix.trainapp.ui.model.CodeSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.CourseDetailViewModel;
import com.sylarix.trainapp.ui.model.CourseDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.CourseEvaluateViewModel;
import com.sylarix.trainapp.ui.model.CourseEvaluateViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.CourseViewModel;
import com.sylarix.trainapp.ui.model.CourseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.DetailCollectedViewModel;
import com.sylarix.trainapp.ui.model.DetailCollectedViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.DiscussionsUnderTopicViewModel;
import com.sylarix.trainapp.ui.model.DiscussionsUnderTopicViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.ExamViewModel;
import com.sylarix.trainapp.ui.model.ExamViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.FaqViewModel;
import com.sylarix.trainapp.ui.model.FaqViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.FindViewModel;
import com.sylarix.trainapp.ui.model.FindViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.IndexViewModel;
import com.sylarix.trainapp.ui.model.IndexViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.LiveViewModel;
import com.sylarix.trainapp.ui.model.LiveViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.MessageViewModel;
import com.sylarix.trainapp.ui.model.MessageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.MyCollectedCaseViewModel;
import com.sylarix.trainapp.ui.model.MyCollectedCaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.MyCollectedCourseSetViewModel;
import com.sylarix.trainapp.ui.model.MyCollectedCourseSetViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.MyCollectedCourseViewModel;
import com.sylarix.trainapp.ui.model.MyCollectedCourseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.MyCollectedNoticeViewModel;
import com.sylarix.trainapp.ui.model.MyCollectedNoticeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.MyCommentViewModel;
import com.sylarix.trainapp.ui.model.MyCommentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.MyCommentsViewModel;
import com.sylarix.trainapp.ui.model.MyCommentsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.MyViewModel;
import com.sylarix.trainapp.ui.model.MyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.TorlevoViewModel;
import com.sylarix.trainapp.ui.model.TorlevoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.RankViewModel;
import com.sylarix.trainapp.ui.model.RankViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.RepliesToMeViewModel;
import com.sylarix.trainapp.ui.model.RepliesToMeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.TaskViewModel;
import com.sylarix.trainapp.ui.model.TaskViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.TeacherScheduleViewModel;
import com.sylarix.trainapp.ui.model.TeacherScheduleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.TopicAndDiscussionViewModel;
import com.sylarix.trainapp.ui.model.TopicAndDiscussionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.TrainDetailMaterialViewModel;
import com.sylarix.trainapp.ui.model.TrainDetailMaterialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel;
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.TrainListViewModel;
import com.sylarix.trainapp.ui.model.TrainListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.UserInfoViewModel;
import com.sylarix.trainapp.ui.model.UserInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.VotViewModel;
import com.sylarix.trainapp.ui.model.VotViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.WrongQuestionViewModel;
import com.sylarix.trainapp.ui.model.WrongQuestionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.HomePageViewModel;
import com.sylarix.trainapp.ui.model.home.HomePageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.MoreToolsViewModel;
import com.sylarix.trainapp.ui.model.home.MoreToolsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel;
import com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.tools.GrowthPathViewModel;
import com.sylarix.trainapp.ui.model.home.tools.GrowthPathViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel;
import com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.tools.LecturerCloudLibraryViewModel;
import com.sylarix.trainapp.ui.model.home.tools.LecturerCloudLibraryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.tools.OnlineSurveyViewModel;
import com.sylarix.trainapp.ui.model.home.tools.OnlineSurveyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.tools.SpecialDetailViewModel;
import com.sylarix.trainapp.ui.model.home.tools.SpecialDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.tools.SpecialViewModel;
import com.sylarix.trainapp.ui.model.home.tools.SpecialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel;
import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Both warnings are silenced because every SwitchingProvider casts its result with (T), and
 * getHiltViewModelMap stores typed providers as raw Provider so they fit Map<String,
 * Provider<ViewModel>>. These casts cannot be checked at compile time. A wrong id-to-type pairing
 * shows up only as a ClassCastException where the value is used.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApp_HiltComponents_SingletonC {
  // Private so the class is never instantiated; the only way in is builder(), and the class itself
  // only serves as a namespace for the nested component types.
  private DaggerApp_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on every call, so no module set on one builder leaks into another, and
  // each resulting component is independent.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one required module for the root component. The other setters take module objects
  // whose bindings are static factory calls, so those objects are checked and then thrown away.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() refuses to proceed while
     * it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException instead of failing later in build().
     * Calling it twice keeps only the last module passed. It returns this so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is checked for null and then dropped; the component built afterwards is the
      // same whether or not this was called.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is no-op.
     */
    @Deprecated
    public Builder pLVSceneLoginManagerProvider(
        PLVSceneLoginManagerProvider pLVSceneLoginManagerProvider) {
      // The PLVSceneLoginManager singleton comes from a static factory call (id 11 in
      // SingletonCImpl.SwitchingProvider), so an instance passed here has no effect on what is
      // provided.
      Preconditions.checkNotNull(pLVSceneLoginManagerProvider);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is no-op.
     */
    @Deprecated
    public Builder retrofitClientProvider(RetrofitClientProvider retrofitClientProvider) {
      // Every Retrofit client is made by a static factory call in
      // SingletonCImpl.SwitchingProvider, so the module object is never consulted and is discarded
      // after the null check.
      Preconditions.checkNotNull(retrofitClientProvider);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule was never set. Each call creates a
     * new SingletonCImpl with its own providers, so building twice yields two unrelated sets of
     * Retrofit clients and login managers.
     */
    public App_HiltComponents.SingletonC build() {
      // Checked here rather than in the constructor because SingletonCImpl stores the module and
      // only reads it later, when the ExoPlayer case asks for the Application; a missing module
      // would otherwise surface far from its cause.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Root scope: owns the application-wide singletons and hands itself to every child builder, so
  // all descendants reach the same client instances through singletonCImpl.
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference under the same name the children use, so code in this class and in nested
     * providers can pass singletonCImpl uniformly.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field below is null only until initialize() runs inside the constructor; after
     * that it is a DoubleCheck wrapper that lives as long as this component.
     */
    private Provider<PLVSceneLoginManager> providerPLVSceneLoginManagerProvider;

    private Provider<CodeSelectRetrofitClient> providerCodeSelectRetrofitClientProvider;

    private Provider<CourseDetailRetrofitClient> providerCourseDetailRetrofitClientProvider;

    /**
     * Despite its name, this field holds the CourseRetrofitClient (id 4); courseService() reads
     * it, so CourseViewModel, LiveViewModel and VehicleVideoViewModel all share that one client.
     */
    private Provider<CourseRetrofitClient> providerHomeRetrofitClientProvider;

    private Provider<HomePageRetrofitClient> providerHomePageRetrofitClientProvider;

    private Provider<LiveRetrofitClient> providerLiveRetrofitClientProvider;

    private Provider<MessageRetrofitClient> providerMessageRetrofitClientProvider;

    private Provider<MyRetrofitClient> providerMyRetrofitClientProvider;

    private Provider<OnlineSurveyRetrofitClient> providerOnlineSurveyRetrofitClientProvider;

    private Provider<RankRetrofitClient> providerRankRetrofitClientProvider;

    private Provider<SpecialRetrofitClient> providerSpecialRetrofitClientProvider;

    private Provider<TaskRetrofitClient> providerTaskRetrofitClientProvider;

    private Provider<UserRetrofitClient> providerUserRetrofitClientProvider;

    private Provider<VehicleVideoRetrofitClient> providerVehicleVideoRetrofitClientProvider;

    private Provider<FindRetrofitClient> providerFindRetrofitClientProvider;

    private Provider<ExamRetrofitClient> providerExamRetrofitClientProvider;

    private Provider<TrainListRetrofitClient> providerTrainListRetrofitClientProvider;

    /**
     * The module must be stored before any ViewModel asks for an ExoPlayer, because case 3 of the
     * ViewModel switch reads singletonCImpl.applicationContextModule to get the Application.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Nothing is created here: each DoubleCheck wrapper runs its SwitchingProvider only on the
     * first get(), then returns that same object for the life of the component. Assignment order
     * does not matter, because no get() is called during initialization. What matters is that each
     * id matches the case that builds the type named in the generic argument.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Example: the first findService() call reaches get() on this wrapper, which runs case 0 and
      // caches the FindRetrofitClient; every later findService() reuses that object.
      this.providerFindRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<FindRetrofitClient>(singletonCImpl, 0));
      this.providerCourseDetailRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<CourseDetailRetrofitClient>(singletonCImpl, 1));
      this.providerCodeSelectRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<CodeSelectRetrofitClient>(singletonCImpl, 2));
      this.providerTrainListRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<TrainListRetrofitClient>(singletonCImpl, 3));
      this.providerHomeRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<CourseRetrofitClient>(singletonCImpl, 4));
      this.providerExamRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<ExamRetrofitClient>(singletonCImpl, 5));
      this.providerHomePageRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<HomePageRetrofitClient>(singletonCImpl, 6));
      this.providerLiveRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<LiveRetrofitClient>(singletonCImpl, 7));
      this.providerMessageRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<MessageRetrofitClient>(singletonCImpl, 8));
      this.providerMyRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<MyRetrofitClient>(singletonCImpl, 9));
      this.providerOnlineSurveyRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<OnlineSurveyRetrofitClient>(singletonCImpl, 10));
      // Id 11 is the only singleton that is not a Retrofit client. TorlevoViewModel is its only
      // reader shown here.
      this.providerPLVSceneLoginManagerProvider = DoubleCheck.provider(new SwitchingProvider<PLVSceneLoginManager>(singletonCImpl, 11));
      this.providerRankRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<RankRetrofitClient>(singletonCImpl, 12));
      this.providerSpecialRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<SpecialRetrofitClient>(singletonCImpl, 13));
      this.providerTaskRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<TaskRetrofitClient>(singletonCImpl, 14));
      this.providerUserRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<UserRetrofitClient>(singletonCImpl, 15));
      this.providerVehicleVideoRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<VehicleVideoRetrofitClient>(singletonCImpl, 16));
    }

    /**
     * An empty set means no module contributes a Boolean to this multibinding.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * A new builder on each call; each retained component built from it shares this root's
     * singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Like retainedComponentBuilder, returns a fresh builder that carries only this root.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Empty because App has no members for this component to inject.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * One class stands in for all seventeen root bindings. The integer id picks which factory
     * get() runs, and the owning component is passed in so cases can reach its fields. The
     * DoubleCheck wrapper around each instance, not this class, is what makes the result a
     * singleton.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case calls a static factory and casts to T. The type argument chosen in
        // initialize() must match the case's result, or the mismatch appears as a
        // ClassCastException at the caller. Example: id 4 builds a CourseRetrofitClient, which
        // matches SwitchingProvider<CourseRetrofitClient> at the
        // providerHomeRetrofitClientProvider assignment.
        switch (id) {
          case 0: // com.sylarix.trainapp.network.FindRetrofitClient 
          return (T) RetrofitClientProvider_ProviderFindRetrofitClientFactory.providerFindRetrofitClient();

          case 1: // com.sylarix.trainapp.network.CourseDetailRetrofitClient 
          return (T) RetrofitClientProvider_ProviderCourseDetailRetrofitClientFactory.providerCourseDetailRetrofitClient();

          case 2: // com.sylarix.trainapp.network.CodeSelectRetrofitClient 
          return (T) RetrofitClientProvider_ProviderCodeSelectRetrofitClientFactory.providerCodeSelectRetrofitClient();

          case 3: // com.sylarix.trainapp.network.TrainListRetrofitClient 
          return (T) RetrofitClientProvider_ProviderTrainListRetrofitClientFactory.providerTrainListRetrofitClient();

          case 4: // com.sylarix.trainapp.network.CourseRetrofitClient 
          return (T) RetrofitClientProvider_ProviderHomeRetrofitClientFactory.providerHomeRetrofitClient();

          case 5: // com.sylarix.trainapp.network.ExamRetrofitClient 
          return (T) RetrofitClientProvider_ProviderExamRetrofitClientFactory.providerExamRetrofitClient();

          case 6: // com.sylarix.trainapp.network.HomePageRetrofitClient 
          return (T) RetrofitClientProvider_ProviderHomePageRetrofitClientFactory.providerHomePageRetrofitClient();

          case 7: // com.sylarix.trainapp.network.LiveRetrofitClient 
          return (T) RetrofitClientProvider_ProviderLiveRetrofitClientFactory.providerLiveRetrofitClient();

          case 8: // com.sylarix.trainapp.network.MessageRetrofitClient 
          return (T) RetrofitClientProvider_ProviderMessageRetrofitClientFactory.providerMessageRetrofitClient();

          case 9: // com.sylarix.trainapp.network.MyRetrofitClient 
          return (T) RetrofitClientProvider_ProviderMyRetrofitClientFactory.providerMyRetrofitClient();

          case 10: // com.sylarix.trainapp.network.OnlineSurveyRetrofitClient 
          return (T) RetrofitClientProvider_ProviderOnlineSurveyRetrofitClientFactory.providerOnlineSurveyRetrofitClient();

          case 11: // com.pelrinex.livescenes.feature.login.PLVSceneLoginManager 
          return (T) PLVSceneLoginManagerProvider_ProviderPLVSceneLoginManagerFactory.providerPLVSceneLoginManager();

          case 12: // com.sylarix.trainapp.network.RankRetrofitClient 
          return (T) RetrofitClientProvider_ProviderRankRetrofitClientFactory.providerRankRetrofitClient();

          case 13: // com.sylarix.trainapp.network.SpecialRetrofitClient 
          return (T) RetrofitClientProvider_ProviderSpecialRetrofitClientFactory.providerSpecialRetrofitClient();

          case 14: // com.sylarix.trainapp.network.TaskRetrofitClient 
          return (T) RetrofitClientProvider_ProviderTaskRetrofitClientFactory.providerTaskRetrofitClient();

          case 15: // com.sylarix.trainapp.network.UserRetrofitClient 
          return (T) RetrofitClientProvider_ProviderUserRetrofitClientFactory.providerUserRetrofitClient();

          case 16: // com.sylarix.trainapp.network.VehicleVideoRetrofitClient 
          return (T) RetrofitClientProvider_ProviderVehicleVideoRetrofitClientFactory.providerVehicleVideoRetrofitClient();

          // Reached only if a provider was built with an id that has no case; AssertionError
          // carries the bad id so it shows in the stack trace.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the SavedStateHandleHolder required before a retained-activity component can be made;
  // it holds the root so the result can reach the singletons.
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected immediately with NullPointerException, and a second call replaces the
      // first holder.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Throws IllegalStateException if savedStateHandleHolder(...) was not called first. Every
     * successful call creates a separate ActivityRetainedCImpl.
     */
    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Scope between the root and activities; its one owned object is the ActivityRetainedLifecycle,
  // and it passes both itself and the root down to activity and ViewModel builders.
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Wrapped in DoubleCheck, so the first getActivityRetainedLifecycle() creates the lifecycle
      // and every later call on this component returns the same one; another retained component
      // gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each activity component built from this builder points at this retained component, which is
     * how ViewModel builders made in ActivityCImpl end up linked to it.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Delegates to the cached provider, so the value is stable per retained component.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as the root, with only id 0 defined; it keeps both parent references
     * even though its one case uses neither.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Requires the Service instance before build(); the resulting component only links back to the
  // root.
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service fails here with NullPointerException; a later call overwrites an earlier
      // one.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Service-level scope that owns no bindings; it exists so a Service can be attached to the
  // graph, and any lookups go through the stored root.
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * The Service argument is required by the builder but is not kept here, since nothing in this
     * scope is built from it.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Holds the whole chain of parents, from root to fragment, so the view-with-fragment component
  // can reach any ancestor; the View itself is the only required input.
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view(...) was skipped; a null View already failed in
      // view(...).
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Innermost scope under a fragment; it stores its four ancestors and owns no bindings of its
  // own.
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Collects the Fragment for a fragment component; root, retained and activity references are
  // fixed when ActivityCImpl creates this builder.
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment(...) was not called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fragment scope with no bindings of its own; ViewModel lookups and view-with-fragment builders
  // are routed through the activity and its ancestors.
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragments reuse the activity's factory path, so a ViewModel requested from a fragment
     * resolves against the same key set and the same retained component as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment as the last parent, so views built here sit under both the fragment and
     * its activity.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Builder for views attached directly to an activity, not a fragment; requires only the View.
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view(...) was not called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Activity-level view scope with no bindings; it keeps its three ancestors only.
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Requires the Activity before build(); the root and retained component come from
  // ActivityRetainedCImpl.activityComponentBuilder().
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was not called; each success creates a new
      // ActivityCImpl.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Activity scope. It hands out fragment, view and ViewModel builders, and assembles the
  // ViewModel factory from the key set plus a ViewModel builder bound to the retained parent.
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new factory object on each call. It pairs the current key set with a fresh
     * ViewModelCBuilder, so ViewModel components created through it share the retained component
     * but not each other's scoped objects.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Rebuilt on every call from 45 static provide() results, one per ViewModel class that also
      // has a provider and map entry in ViewModelCImpl. ImmutableSet.of drops duplicates silently,
      // so a repeated key would shrink the set rather than fail.
      return ImmutableSet.<String>of(AboutPublishedTopicViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AttachFileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CodeSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CourseDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CourseEvaluateViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CourseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DetailCollectedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DiscussionsUnderTopicViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExamViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FaqViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FindViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GrowthPathViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomePageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), IndexViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LearnMapsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LecturerCloudLibraryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LiveViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MessageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreToolsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyCollectedCaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyCollectedCourseSetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyCollectedCourseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyCollectedNoticeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyCommentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyCommentsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnlineSurveyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TorlevoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RankViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RecommendCourseModuleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RepliesToMeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SpecialDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SpecialViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TaskViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TeacherScheduleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TopicAndDiscussionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrainDetailMaterialViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrainListDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrainListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VehicleVideoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VotViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WrongQuestionViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * A fresh ViewModelCBuilder per call; nothing from an earlier ViewModel component is reused.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment component gets this activity as its parent, which is what
      // FragmentCImpl.getHiltInternalFactoryFactory later delegates to.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views built here are attached to the activity directly, without a fragment in their parent
      // chain.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty because MainActivity has no members for this component to inject.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  // Needs both a SavedStateHandle and a ViewModelLifecycle before build(); it is linked to the
  // root and the retained component, but not to the activity that created it.
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected here; the handle is only checked, and the built component receives it but
      // passes it to no ViewModel.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Fails with IllegalStateException naming whichever of the two inputs is missing; the handle
     * is checked first, so if both are absent the error names SavedStateHandle.
     */
    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // ViewModel scope. It holds one provider per ViewModel class and one scoped ExoPlayer. Service
  // objects are made per request through the helper methods, each wrapping a singleton Retrofit
  // client read from the root.
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AboutPublishedTopicViewModel> aboutPublishedTopicViewModelProvider;

    private Provider<AppSettingsViewModel> appSettingsViewModelProvider;

    /**
     * The only scoped binding here: one ExoPlayer per ViewModelCImpl, shared by every ViewModel
     * this component builds that takes a player (AttachFile, CourseDetail, Live,
     * TrainDetailMaterial, VehicleVideo).
     */
    private Provider<ExoPlayer> providerPlayerProvider;

    private Provider<AttachFileViewModel> attachFileViewModelProvider;

    private Provider<CaseViewModel> caseViewModelProvider;

    private Provider<CodeSelectViewModel> codeSelectViewModelProvider;

    private Provider<CourseDetailViewModel> courseDetailViewModelProvider;

    private Provider<CourseEvaluateViewModel> courseEvaluateViewModelProvider;

    private Provider<CourseViewModel> courseViewModelProvider;

    private Provider<DetailCollectedViewModel> detailCollectedViewModelProvider;

    private Provider<DiscussionsUnderTopicViewModel> discussionsUnderTopicViewModelProvider;

    private Provider<ExamViewModel> examViewModelProvider;

    private Provider<FaqViewModel> faqViewModelProvider;

    private Provider<FindViewModel> findViewModelProvider;

    private Provider<GrowthPathViewModel> growthPathViewModelProvider;

    private Provider<HomePageViewModel> homePageViewModelProvider;

    private Provider<IndexViewModel> indexViewModelProvider;

    private Provider<LearnMapsViewModel> learnMapsViewModelProvider;

    private Provider<LecturerCloudLibraryViewModel> lecturerCloudLibraryViewModelProvider;

    private Provider<LiveViewModel> liveViewModelProvider;

    private Provider<MessageViewModel> messageViewModelProvider;

    private Provider<MoreToolsViewModel> moreToolsViewModelProvider;

    private Provider<MyCollectedCaseViewModel> myCollectedCaseViewModelProvider;

    private Provider<MyCollectedCourseSetViewModel> myCollectedCourseSetViewModelProvider;

    private Provider<MyCollectedCourseViewModel> myCollectedCourseViewModelProvider;

    private Provider<MyCollectedNoticeViewModel> myCollectedNoticeViewModelProvider;

    private Provider<MyCommentViewModel> myCommentViewModelProvider;

    private Provider<MyCommentsViewModel> myCommentsViewModelProvider;

    private Provider<MyViewModel> myViewModelProvider;

    private Provider<OnlineSurveyViewModel> onlineSurveyViewModelProvider;

    private Provider<TorlevoViewModel> torlevoViewModelProvider;

    private Provider<RankViewModel> rankViewModelProvider;

    private Provider<RecommendCourseModuleViewModel> recommendCourseModuleViewModelProvider;

    private Provider<RepliesToMeViewModel> repliesToMeViewModelProvider;

    private Provider<SpecialDetailViewModel> specialDetailViewModelProvider;

    private Provider<SpecialViewModel> specialViewModelProvider;

    private Provider<TaskViewModel> taskViewModelProvider;

    private Provider<TeacherScheduleViewModel> teacherScheduleViewModelProvider;

    private Provider<TopicAndDiscussionViewModel> topicAndDiscussionViewModelProvider;

    private Provider<TrainDetailMaterialViewModel> trainDetailMaterialViewModelProvider;

    private Provider<TrainListDetailViewModel> trainListDetailViewModelProvider;

    private Provider<TrainListViewModel> trainListViewModelProvider;

    private Provider<UserInfoViewModel> userInfoViewModelProvider;

    private Provider<VehicleVideoViewModel> vehicleVideoViewModelProvider;

    private Provider<VotViewModel> votViewModelProvider;

    private Provider<WrongQuestionViewModel> wrongQuestionViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Both parameters are forwarded to initialize, but none of the provider set-up below reads
      // them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Each service helper builds a new service object on every call, while its client comes from
     * the root's DoubleCheck provider. Two ViewModels therefore hold different service objects
     * backed by the same client instance.
     */
    private FindService findService() {
      return new FindService(singletonCImpl.providerFindRetrofitClientProvider.get());
    }

    private CourseDetailService courseDetailService() {
      return new CourseDetailService(singletonCImpl.providerCourseDetailRetrofitClientProvider.get());
    }

    private CodeSelectService codeSelectService() {
      return new CodeSelectService(singletonCImpl.providerCodeSelectRetrofitClientProvider.get());
    }

    private TrainListService trainListService() {
      return new TrainListService(singletonCImpl.providerTrainListRetrofitClientProvider.get());
    }

    /**
     * Reads providerHomeRetrofitClientProvider, which holds the CourseRetrofitClient from id 4 of
     * the root switch.
     */
    private CourseService courseService() {
      return new CourseService(singletonCImpl.providerHomeRetrofitClientProvider.get());
    }

    private ExamService examService() {
      return new ExamService(singletonCImpl.providerExamRetrofitClientProvider.get());
    }

    private HomePageService homePageService() {
      return new HomePageService(singletonCImpl.providerHomePageRetrofitClientProvider.get());
    }

    private LiveService liveService() {
      return new LiveService(singletonCImpl.providerLiveRetrofitClientProvider.get());
    }

    private MessageService messageService() {
      return new MessageService(singletonCImpl.providerMessageRetrofitClientProvider.get());
    }

    private MyService myService() {
      return new MyService(singletonCImpl.providerMyRetrofitClientProvider.get());
    }

    private OnlineSurveyService onlineSurveyService() {
      return new OnlineSurveyService(singletonCImpl.providerOnlineSurveyRetrofitClientProvider.get());
    }

    private RankService rankService() {
      return new RankService(singletonCImpl.providerRankRetrofitClientProvider.get());
    }

    private SpecialService specialService() {
      return new SpecialService(singletonCImpl.providerSpecialRetrofitClientProvider.get());
    }

    private TaskService taskService() {
      return new TaskService(singletonCImpl.providerTaskRetrofitClientProvider.get());
    }

    private UserService userService() {
      return new UserService(singletonCImpl.providerUserRetrofitClientProvider.get());
    }

    private VehicleVideoService vehicleVideoService() {
      return new VehicleVideoService(singletonCImpl.providerVehicleVideoRetrofitClientProvider.get());
    }

    /**
     * Only the player provider is wrapped in DoubleCheck. Every other provider here is a bare
     * SwitchingProvider, so each get() constructs a new ViewModel. Ids run from 0 to 45, with 3
     * reserved for the ExoPlayer; assignment order is irrelevant because nothing calls get() here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutPublishedTopicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      // Assigned with id 3 between ids 1 and 2. Providers read it through viewModelCImpl at get()
      // time, so it must be non-null before any ViewModel is requested, which the constructor
      // guarantees.
      this.providerPlayerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      this.attachFileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.caseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.codeSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.courseDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.courseEvaluateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.courseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.detailCollectedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.discussionsUnderTopicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.examViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.faqViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.findViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.growthPathViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.homePageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.indexViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.learnMapsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.lecturerCloudLibraryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.liveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.messageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.moreToolsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.myCollectedCaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.myCollectedCourseSetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.myCollectedCourseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.myCollectedNoticeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.myCommentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.myCommentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.myViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.onlineSurveyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.torlevoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.rankViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.recommendCourseModuleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.repliesToMeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.specialDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.specialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.taskViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.teacherScheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.topicAndDiscussionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.trainDetailMaterialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.trainListDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.trainListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.userInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.vehicleVideoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.votViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.wrongQuestionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are the fully qualified class names, and 45 entries match the expected size passed to
      // the builder. build() throws IllegalArgumentException on a duplicate key. Example: the key
      // "com.sylarix.trainapp.ui.model.CourseDetailViewModel" yields
      // courseDetailViewModelProvider, whose get() runs case 6 below.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(45).put("com.sylarix.trainapp.ui.model.AboutPublishedTopicViewModel", ((Provider) aboutPublishedTopicViewModelProvider)).put("com.sylarix.trainapp.ui.model.AppSettingsViewModel", ((Provider) appSettingsViewModelProvider)).put("com.sylarix.trainapp.ui.model.AttachFileViewModel", ((Provider) attachFileViewModelProvider)).put("com.sylarix.trainapp.ui.model.CaseViewModel", ((Provider) caseViewModelProvider)).put("com.sylarix.trainapp.ui.model.CodeSelectViewModel", ((Provider) codeSelectViewModelProvider)).put("com.sylarix.trainapp.ui.model.CourseDetailViewModel", ((Provider) courseDetailViewModelProvider)).put("com.sylarix.trainapp.ui.model.CourseEvaluateViewModel", ((Provider) courseEvaluateViewModelProvider)).put("com.sylarix.trainapp.ui.model.CourseViewModel", ((Provider) courseViewModelProvider)).put("com.sylarix.trainapp.ui.model.DetailCollectedViewModel", ((Provider) detailCollectedViewModelProvider)).put("com.sylarix.trainapp.ui.model.DiscussionsUnderTopicViewModel", ((Provider) discussionsUnderTopicViewModelProvider)).put("com.sylarix.trainapp.ui.model.ExamViewModel", ((Provider) examViewModelProvider)).put("com.sylarix.trainapp.ui.model.FaqViewModel", ((Provider) faqViewModelProvider)).put("com.sylarix.trainapp.ui.model.FindViewModel", ((Provider) findViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.tools.GrowthPathViewModel", ((Provider) growthPathViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.HomePageViewModel", ((Provider) homePageViewModelProvider)).put("com.sylarix.trainapp.ui.model.IndexViewModel", ((Provider) indexViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel", ((Provider) learnMapsViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.tools.LecturerCloudLibraryViewModel", ((Provider) lecturerCloudLibraryViewModelProvider)).put("com.sylarix.trainapp.ui.model.LiveViewModel", ((Provider) liveViewModelProvider)).put("com.sylarix.trainapp.ui.model.MessageViewModel", ((Provider) messageViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.MoreToolsViewModel", ((Provider) moreToolsViewModelProvider)).put("com.sylarix.trainapp.ui.model.MyCollectedCaseViewModel", ((Provider) myCollectedCaseViewModelProvider)).put("com.sylarix.trainapp.ui.model.MyCollectedCourseSetViewModel", ((Provider) myCollectedCourseSetViewModelProvider)).put("com.sylarix.trainapp.ui.model.MyCollectedCourseViewModel", ((Provider) myCollectedCourseViewModelProvider)).put("com.sylarix.trainapp.ui.model.MyCollectedNoticeViewModel", ((Provider) myCollectedNoticeViewModelProvider)).put("com.sylarix.trainapp.ui.model.MyCommentViewModel", ((Provider) myCommentViewModelProvider)).put("com.sylarix.trainapp.ui.model.MyCommentsViewModel", ((Provider) myCommentsViewModelProvider)).put("com.sylarix.trainapp.ui.model.MyViewModel", ((Provider) myViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.tools.OnlineSurveyViewModel", ((Provider) onlineSurveyViewModelProvider)).put("com.sylarix.trainapp.ui.model.TorlevoViewModel", ((Provider) torlevoViewModelProvider)).put("com.sylarix.trainapp.ui.model.RankViewModel", ((Provider) rankViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel", ((Provider) recommendCourseModuleViewModelProvider)).put("com.sylarix.trainapp.ui.model.RepliesToMeViewModel", ((Provider) repliesToMeViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.tools.SpecialDetailViewModel", ((Provider) specialDetailViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.tools.SpecialViewModel", ((Provider) specialViewModelProvider)).put("com.sylarix.trainapp.ui.model.TaskViewModel", ((Provider) taskViewModelProvider)).put("com.sylarix.trainapp.ui.model.TeacherScheduleViewModel", ((Provider) teacherScheduleViewModelProvider)).put("com.sylarix.trainapp.ui.model.TopicAndDiscussionViewModel", ((Provider) topicAndDiscussionViewModelProvider)).put("com.sylarix.trainapp.ui.model.TrainDetailMaterialViewModel", ((Provider) trainDetailMaterialViewModelProvider)).put("com.sylarix.trainapp.ui.model.TrainListDetailViewModel", ((Provider) trainListDetailViewModelProvider)).put("com.sylarix.trainapp.ui.model.TrainListViewModel", ((Provider) trainListViewModelProvider)).put("com.sylarix.trainapp.ui.model.UserInfoViewModel", ((Provider) userInfoViewModelProvider)).put("com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel", ((Provider) vehicleVideoViewModelProvider)).put("com.sylarix.trainapp.ui.model.VotViewModel", ((Provider) votViewModelProvider)).put("com.sylarix.trainapp.ui.model.WrongQuestionViewModel", ((Provider) wrongQuestionViewModelProvider)).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Empty because no ViewModel here is created with assisted arguments; all of them come from
      // the plain provider map.
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One provider class for all 46 ids in this scope. The id selects which constructor or factory
     * runs, and the stored viewModelCImpl gives cases access to the service helpers and the scoped
     * player.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each ViewModel case calls its constructor directly with services from the helpers. Those
        // that need the player call viewModelCImpl.providerPlayerProvider.get(), which only runs
        // case 3 the first time in this component.
        switch (id) {
          case 0: // com.sylarix.trainapp.ui.model.AboutPublishedTopicViewModel 
          return (T) new AboutPublishedTopicViewModel(viewModelCImpl.findService());

          case 1: // com.sylarix.trainapp.ui.model.AppSettingsViewModel 
          // One of only two ViewModels built with no dependencies; IndexViewModel (case 16) is the
          // other.
          return (T) new AppSettingsViewModel();

          case 2: // com.sylarix.trainapp.ui.model.AttachFileViewModel 
          // The first player request in this component runs case 3 and caches the result. A later
          // CourseDetailViewModel from the same ViewModelCImpl would receive that same ExoPlayer.
          return (T) new AttachFileViewModel(viewModelCImpl.providerPlayerProvider.get(), viewModelCImpl.courseDetailService());

          case 3: // androidx.media3.exoplayer.ExoPlayer 
          // Builds the player from the Application obtained through the stored module. This case
          // is meant to be reached only via the DoubleCheck wrapper, so it runs at most once per
          // ViewModelCImpl.
          return (T) PlayerProvider_ProviderPlayerFactory.providerPlayer(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 4: // com.sylarix.trainapp.ui.model.CaseViewModel 
          return (T) new CaseViewModel(viewModelCImpl.findService());

          case 5: // com.sylarix.trainapp.ui.model.CodeSelectViewModel 
          return (T) new CodeSelectViewModel(viewModelCImpl.codeSelectService());

          case 6: // com.sylarix.trainapp.ui.model.CourseDetailViewModel 
          // Traced: DoubleCheck returns the component's single ExoPlayer. courseDetailService()
          // wraps the root's id 1 client in a new service. trainListService() does the same with
          // the id 3 client. The three values go to the constructor in that order.
          return (T) new CourseDetailViewModel(viewModelCImpl.providerPlayerProvider.get(), viewModelCImpl.courseDetailService(), viewModelCImpl.trainListService());

          case 7: // com.sylarix.trainapp.ui.model.CourseEvaluateViewModel 
          return (T) new CourseEvaluateViewModel(viewModelCImpl.courseDetailService());

          case 8: // com.sylarix.trainapp.ui.model.CourseViewModel 
          return (T) new CourseViewModel(viewModelCImpl.courseService());

          case 9: // com.sylarix.trainapp.ui.model.DetailCollectedViewModel 
          return (T) new DetailCollectedViewModel(viewModelCImpl.trainListService());

          case 10: // com.sylarix.trainapp.ui.model.DiscussionsUnderTopicViewModel 
          // Find-backed ViewModels (cases 0, 4, 10, 12, 13, 27, 33, 38) each get a separate
          // FindService, all wrapping the one FindRetrofitClient from root id 0.
          return (T) new DiscussionsUnderTopicViewModel(viewModelCImpl.findService());

          case 11: // com.sylarix.trainapp.ui.model.ExamViewModel 
          return (T) new ExamViewModel(viewModelCImpl.examService());

          case 12: // com.sylarix.trainapp.ui.model.FaqViewModel 
          return (T) new FaqViewModel(viewModelCImpl.findService());

          case 13: // com.sylarix.trainapp.ui.model.FindViewModel 
          return (T) new FindViewModel(viewModelCImpl.findService());

          case 14: // com.sylarix.trainapp.ui.model.home.tools.GrowthPathViewModel 
          return (T) new GrowthPathViewModel(viewModelCImpl.homePageService());

          case 15: // com.sylarix.trainapp.ui.model.home.HomePageViewModel 
          return (T) new HomePageViewModel(viewModelCImpl.homePageService());

          case 16: // com.sylarix.trainapp.ui.model.IndexViewModel 
          return (T) new IndexViewModel();

          case 17: // com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel 
          return (T) new LearnMapsViewModel(viewModelCImpl.homePageService());

          case 18: // com.sylarix.trainapp.ui.model.home.tools.LecturerCloudLibraryViewModel 
          return (T) new LecturerCloudLibraryViewModel(viewModelCImpl.homePageService());

          case 19: // com.sylarix.trainapp.ui.model.LiveViewModel 
          // Takes four dependencies. The player is shared within this component, while
          // liveService(), courseService() and trainListService() each make a new service around
          // their singleton clients (root ids 7, 4 and 3).
          return (T) new LiveViewModel(viewModelCImpl.providerPlayerProvider.get(), viewModelCImpl.liveService(), viewModelCImpl.courseService(), viewModelCImpl.trainListService());

          case 20: // com.sylarix.trainapp.ui.model.MessageViewModel 
          return (T) new MessageViewModel(viewModelCImpl.messageService());

          case 21: // com.sylarix.trainapp.ui.model.home.MoreToolsViewModel 
          return (T) new MoreToolsViewModel(viewModelCImpl.homePageService());

          case 22: // com.sylarix.trainapp.ui.model.MyCollectedCaseViewModel 
          // MyService backs six ViewModels, cases 22 to 26 and 28, plus TeacherScheduleViewModel
          // at case 37; each receives its own MyService instance.
          return (T) new MyCollectedCaseViewModel(viewModelCImpl.myService());

          case 23: // com.sylarix.trainapp.ui.model.MyCollectedCourseSetViewModel 
          return (T) new MyCollectedCourseSetViewModel(viewModelCImpl.myService());

          case 24: // com.sylarix.trainapp.ui.model.MyCollectedCourseViewModel 
          return (T) new MyCollectedCourseViewModel(viewModelCImpl.myService());

          case 25: // com.sylarix.trainapp.ui.model.MyCollectedNoticeViewModel 
          return (T) new MyCollectedNoticeViewModel(viewModelCImpl.myService());

          case 26: // com.sylarix.trainapp.ui.model.MyCommentViewModel 
          return (T) new MyCommentViewModel(viewModelCImpl.myService());

          case 27: // com.sylarix.trainapp.ui.model.MyCommentsViewModel 
          return (T) new MyCommentsViewModel(viewModelCImpl.findService());

          case 28: // com.sylarix.trainapp.ui.model.MyViewModel 
          return (T) new MyViewModel(viewModelCImpl.myService());

          case 29: // com.sylarix.trainapp.ui.model.home.tools.OnlineSurveyViewModel 
          return (T) new OnlineSurveyViewModel(viewModelCImpl.onlineSurveyService());

          case 30: // com.sylarix.trainapp.ui.model.TorlevoViewModel 
          // Mixes scopes: a new LiveService for this ViewModel together with the app-wide
          // PLVSceneLoginManager read from the root provider. The manager's first request creates
          // it, and later requests anywhere in the app reuse it.
          return (T) new TorlevoViewModel(viewModelCImpl.liveService(), singletonCImpl.providerPLVSceneLoginManagerProvider.get());

          case 31: // com.sylarix.trainapp.ui.model.RankViewModel 
          return (T) new RankViewModel(viewModelCImpl.rankService());

          case 32: // com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel 
          return (T) new RecommendCourseModuleViewModel(viewModelCImpl.homePageService());

          case 33: // com.sylarix.trainapp.ui.model.RepliesToMeViewModel 
          return (T) new RepliesToMeViewModel(viewModelCImpl.findService());

          case 34: // com.sylarix.trainapp.ui.model.home.tools.SpecialDetailViewModel 
          return (T) new SpecialDetailViewModel(viewModelCImpl.specialService());

          case 35: // com.sylarix.trainapp.ui.model.home.tools.SpecialViewModel 
          return (T) new SpecialViewModel(viewModelCImpl.specialService());

          case 36: // com.sylarix.trainapp.ui.model.TaskViewModel 
          return (T) new TaskViewModel(viewModelCImpl.taskService());

          case 37: // com.sylarix.trainapp.ui.model.TeacherScheduleViewModel 
          return (T) new TeacherScheduleViewModel(viewModelCImpl.myService());

          case 38: // com.sylarix.trainapp.ui.model.TopicAndDiscussionViewModel 
          return (T) new TopicAndDiscussionViewModel(viewModelCImpl.findService());

          case 39: // com.sylarix.trainapp.ui.model.TrainDetailMaterialViewModel 
          // Same three dependencies in the same order as CourseDetailViewModel at case 6, so both
          // share the component's player if requested from the same ViewModelCImpl.
          return (T) new TrainDetailMaterialViewModel(viewModelCImpl.providerPlayerProvider.get(), viewModelCImpl.courseDetailService(), viewModelCImpl.trainListService());

          case 40: // com.sylarix.trainapp.ui.model.TrainListDetailViewModel 
          return (T) new TrainListDetailViewModel(viewModelCImpl.trainListService());

          case 41: // com.sylarix.trainapp.ui.model.TrainListViewModel 
          return (T) new TrainListViewModel(viewModelCImpl.trainListService());

          case 42: // com.sylarix.trainapp.ui.model.UserInfoViewModel 
          return (T) new UserInfoViewModel(viewModelCImpl.userService());

          case 43: // com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel 
          // Pairs the scoped player with a new VehicleVideoService (root id 16) and a new
          // CourseService (root id 4).
          return (T) new VehicleVideoViewModel(viewModelCImpl.providerPlayerProvider.get(), viewModelCImpl.vehicleVideoService(), viewModelCImpl.courseService());

          case 44: // com.sylarix.trainapp.ui.model.VotViewModel 
          return (T) new VotViewModel(viewModelCImpl.liveService());

          case 45: // com.sylarix.trainapp.ui.model.WrongQuestionViewModel 
          // ExamViewModel (case 11) and this one each get their own ExamService over the same
          // ExamRetrofitClient.
          return (T) new WrongQuestionViewModel(viewModelCImpl.examService());

          // Reached only for an id outside 0 to 45; AssertionError reports the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
