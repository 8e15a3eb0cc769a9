/*
 * Holds the addresses of the server endpoints the app calls, almost all built by appending a
 * controller/action route to one shared base address. MyHttpCallback compares the url it is given
 * against literal copies of some of these addresses to pick response rewrites. An edit to a route
 * or to the base therefore keeps those special cases working only if the literals there are
 * changed to match.
 */
package com.rennovio.yswapp.data.http;

public class ApiClient
{
    /**
     * Ends with an open route parameter and a trailing slash, so a suffix such as app/login
     * completes the route. Because every operand is a constant, each concatenation below is a
     * compile-time constant and is copied into the classes that use it. Those classes must be
     * recompiled after a change here.
     */
    public static final  String URL                     = "https://i.edu-app.example/index.php?r=mobileapp/";
    /**
     * Written out in full instead of being built from URL, although it yields the same text as URL
     * plus app/ExtensionImages. It will not follow a change to URL.
     */
    public static final String ExtensionImages = "https://i.edu-app.example/index.php?r=mobileapp/app/ExtensionImages";
    /**
     * The route segments are sent exactly as spelled here, including their mixed capitalisation
     * such as default versus StudentCourse.
     */
    public static final String UserInfo = URL + "default/UserInfo";               // 获取用户信息
    public static final String BindPhone = URL + "default/BingPhone";               // 绑定手机号
    public static final String CourseTree = URL + "studentCourse/CourseTree";


    public static final String verifyPhone = URL + "app/verifyPhone";                  //手机号校验唯一
    public static final String getCode = URL + "app/getCode";                          //获取手机验证码
    public static final String checkPhoneNumber = URL + "app/checkPhoneNumber";         //手机号校验存在
    public static final String register = URL + "app/register";                          //注册
    public static final String resetPwd = URL + "app/resetPwd";                         //忘记密码
    /**
     * MyHttpCallback rewrites an empty data array into an empty object only when its url equals a
     * literal that matches this address character for character.
     */
    public static final String login = URL + "app/login";                              //登陆
    public static final String logout = URL + "app/closelogin";                           //退出登陆


    public static final String testingAnalysis = URL + "StudentCourse/CourseAnalysis";                       //预闯关结果
    public static final String GetCourseDetail = URL + "studentCourse/GetCourseGoods";                        //获取课程详情
    public static final String BuyCourse = URL + "studentCourse/BuyCourse";              //购买课程
    public static final String GetGradeList = URL + "studentCourse/GetGradeList";             //获取年级列表
    public static final String CourseExamList = URL + "studentCourse/CourseExamList";           //预闯关列表
    public static final String QuestionAnalysis = URL + "knowledgePointDetection/QuestionAnalysis";           //小题解析
    /**
     * MyHttpCallback keys a data-false rewrite to a literal for this route, so renaming it needs
     * the same edit there.
     */
    public static final String answer = URL + "knowledgePointDetection/answer";
    /**
     * MyHttpCallback keys its competencies rewrites to a literal for this route, so renaming it
     * needs the same edit there.
     */
    public static final String GetAnalysis = URL + "knowledgePointDetection/GetAnalysis";              //预闯关分析内容
    public static final String UserFinishCourseList = URL + "studentCourse/UserFinishCourseList";          //预闯关报告
    public static final String RotationMap = URL + "xcx/RotationMap";              //获取轮播图

    public static final String getVipPrice = URL + "default/getVipPrice";              //获取VIP价格
    public static final String addUserFeedback = URL + "profile/addUserFeedback";              //添加用户反馈,意见反馈
    public static final String getFeedbackTags = URL + "default/getFeedbackTags";              //获取反馈问题类型

    public static final String FetchQuestion = URL + "knowledgePointDetection/FetchQuestion";              //大型闯关选择题
    public static final String SubAnswer = URL + "knowledgePointDetection/SubAnswer";
    public static final String PostBigSpaces = URL + "knowledgePointDetection/PostBigSpaces";           //提交大型闯关空缺答案

    public static final String RankingList = URL + "studentCourse/RankingList";           //排行榜
    /**
     * The one address not under the base: a static JSON file on a separate host, fetched directly
     * instead of through the route parameter.
     */
    public static final String YesMarkAndroid_Update_Info = "https://static.edu-app.example/app/student_v2/YesMarkAndroid_Update_Info.json";        //版本更新
    public static final String getPayList = URL + "order/getPayList";
    public static final String BuyVIP = URL+"order/BuyVIP";           //购买会员
    public static final String payCourse = URL+"order/payCourse";           //购买课程和单元闯关

    public static final String userCourseList = URL+"studentCourse/userCourseList";           //用户课程列表
    public static final String UnlockCourse = URL+"studentCourse/UnlockCourse";                //解锁课程

    public static final String GetBuyCourseList = URL+"studentCourse/GetBuyCourseList";                //获取已经购买的课程列表
    public static final String GetCourseCheckpoint = URL+"studentCourse/GetCourseCheckpoint";             //根据课程ID获取闯关列表
    public static final String GetCourseReport = URL+"studentCourse/GetCourseReport";            //获取小关报告
    public static final String reportQuestion = URL+"mobQuestion/reportQuestion";            //题目报错

    /**
     * Shares its action name with FetchQuestion above; the two differ only in the controller
     * segment.
     */
    public static final String Games_FetchQuestion = URL+"StudentCourse/FetchQuestion";          //游戏关题目
    public static final String GetCheckpointAnalysis = URL+"StudentCourse/GetCheckpointAnalysis";          //游戏关解析
    public static final String GetCheckpointCourse = URL+"studentCourse/GetCheckpointCourse";          //获取课程简介
    public static final String GetCheckpointAnalysisLists = URL+"StudentCourse/GetCheckpointAnalysisLists";          //获取全部解析内容
    public static final String WrongQuestionExam = URL+"StudentCourse/WrongQuestionExam";          //获取我的错题数据
    public static final String GetWrongQuestionList = URL+"StudentCourse/GetWrongQuestionList";       //获取我的错题目数数量

    public static final String studentMonthReport = URL+"studentCourse/studentMonthReport";       //学生本月报告

    public static final String checkWeiXin = URL+"default/checkWeiXin";                     //校验微信号
    public static final String BangWeiXin = URL+"default/BangWeiXin";                     //绑定微信（保存微信号码）
    public static final String PlatformLogin = URL+"default/PlatformLogin";                     //第三方平台登陆（微信登陆）
    public static final String UpUserInfo = URL+"default/UpUserInfo";                     //更新用户信息
}
