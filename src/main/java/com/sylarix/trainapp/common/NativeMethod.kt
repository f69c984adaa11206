/*
 * Lists the native actions the JS bridge can invoke, each with a Chinese description and a param
 * marker; the marker is the companion object of String or Boolean when the action takes that type
 * of argument, and null when it takes none.
 */
package com.sylarix.trainapp.common

//jsBridge目前支持的NativeMethod
//在使用时如果增加需要定义新的NativeMethod
enum class NativeMethod(val description: String, val param: Any?) {
    goBack("返回上一层", null),
    webTitle("设置标题", String),
    showTitle("设置标题是否展示", Boolean),
    goLogin("去登录页", null),
    goTabbarMain("去首页", null),
    goTabbarCourse("去课程", null),
    goCourse("去课程详情", String),
    goClass("去班级详情", String),
    goExam("去考试详情", String),
    goExamResult("去考试结果", String),
    goLive("去直播详情", String),
    goLivePlayback("去直播回放", String),
    goLiveReplay("去直播回放列表页", String),
    goTabbarDisCover("去发现", null),
    goTabbarMe("去我的", null),
    useMonitorCaptrue("录屏监听", null),
    useMonitorShots("截屏监听", null),
    useMonitorAppState("App状态监听", Boolean),
    hideSystemUi("隐藏系统UI", null),
    showSystemUi("展示系统UI", null),
    handleFinished("课件预览完成", null),//课件预览标记课件完成
    loadScormParams("加载课件参数", null),//加载课件预览参数
}
