/*
 * Lists the dropdown code types, each paired with the string sent in queries and matched when
 * parsing back.
 */
package com.sylarix.trainapp.service

enum class CodeType(val code: String) {
    CourseKeys("coursekeys"),
    ManageComAllData("managecomalldata"),
    AgentGrade("agentgrade"),
    MessageType("messagetype"),
    ExamState("examstate"),
    ToolsName("navigateopenlinkinn"),
    JobPosition("jobposition"),
    TeacherLevel("teacherlevel"),
    MapClassify("mapclassify")
}
