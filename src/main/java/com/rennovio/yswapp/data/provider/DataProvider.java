/*
 * Wraps every server call the app makes behind static methods that each take a DataListener. Each
 * method calls onLoading, builds an ordered map of form fields from its arguments, and often adds
 * the session, user id or grade id read from UserManager at that moment. It then hands a fixed URL
 * and the fields to MyHttpClient, together with an anonymous MyHttpCallback typed to one bean
 * class. That callback passes a success response to onSuccess unchanged, and on failure runs the
 * base class handling before calling onFailure. The class keeps no state of its own.
 */
package com.rennovio.yswapp.data.provider;

import com.blankj.utilcode.util.NetworkUtils;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.Analysis;
import com.rennovio.yswapp.data.bean.Banner;
import com.rennovio.yswapp.data.bean.BaseBean;
import com.rennovio.yswapp.data.bean.BindPhoneResult;
import com.rennovio.yswapp.data.bean.BindWeChatResult;
import com.rennovio.yswapp.data.bean.Bitmap2WX;
import com.rennovio.yswapp.data.bean.CheckpointCourse;
import com.rennovio.yswapp.data.bean.Course;
import com.rennovio.yswapp.data.bean.CourseDetail;
import com.rennovio.yswapp.data.bean.FeedbackTag;
import com.rennovio.yswapp.data.bean.GameChapter;
import com.rennovio.yswapp.data.bean.GetCheckpointAnalysis;
import com.rennovio.yswapp.data.bean.Grade;
import com.rennovio.yswapp.data.bean.MyCourseUnit;
import com.rennovio.yswapp.data.bean.PayType;
import com.rennovio.yswapp.data.bean.Rank;
import com.rennovio.yswapp.data.bean.Record;
import com.rennovio.yswapp.data.bean.RecordList;
import com.rennovio.yswapp.data.bean.ReportBean;
import com.rennovio.yswapp.data.bean.ReportBean2;
import com.rennovio.yswapp.data.bean.SubmitResult;
import com.rennovio.yswapp.data.bean.Testing;
import com.rennovio.yswapp.data.bean.TestingAnalysis;
import com.rennovio.yswapp.data.bean.TrainAnalysisItem;
import com.rennovio.yswapp.data.bean.UpdateInfo;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.bean.VipPrice;
import com.rennovio.yswapp.data.bean.WXPayBean;
import com.rennovio.yswapp.data.http.MyHttpCallback;
import com.rennovio.yswapp.data.http.MyHttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All members are static and there are no fields. Every value other than the arguments comes from
 * UserManager when the method runs, so a session that changes between two calls is picked up by
 * the second call without any reset here.
 */
public class DataProvider {

    /**
     * Only this method and getRankList test connectivity before anything else. When offline,
     * onFailure receives a fixed network-unavailable message and onLoading is never called, so a
     * listener must accept a failure that has no loading call before it.
     */
    public static void getBannerImage(final DataListener listener) {
        if (!NetworkUtils.isConnected()) {
            listener.onFailure("网络不可用");
            return;
        }
        // onLoading runs on the caller's thread before the request reaches MyHttpClient, so any
        // loading state the listener shows is in place before a result can arrive.
        listener.onLoading();
        String url = "http://i.edu-app.example/index.php?r=mobileapp/xcx/RotationMap";
        // Passing null instead of a map sends no form fields at all, not even the session. The
        // banner data is therefore requested without identifying the user.
        MyHttpClient.post(url, null, new MyHttpCallback<Banner>(Banner.class, url) {

            @Override
            public void onSuccess(Banner response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                // The base MyHttpCallback failure handling runs before the listener hears about
                // the failure. Every callback in this class keeps that order, so keep it when
                // adding new ones.
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Unlike getBannerImage, this method has no connectivity check. onLoading always fires, and an
     * offline device learns of the failure only through the callback's onFailure.
     */
    public static void getGradeList(final DataListener listener) {
        listener.onLoading();
        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/GetGradeList";
        // No parameters are sent. The response is typed as Grade, a bean that only this method
        // uses.
        MyHttpClient.post(url, null, new MyHttpCallback<Grade>(Grade.class, url) {

            @Override
            public void onSuccess(Grade response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * All six values go to the server exactly as given. Nothing here parses or range-checks start
     * and length, so a value such as "" or "-1" is sent as is and any validation must happen on
     * the server.
     */
    public static void getCourseList(String gradeId, String subjectId, String userId, String start,
                                     String length,
                                     final DataListener listener) {
        listener.onLoading();
        // LinkedHashMap keeps insertion order, so iterating the map yields fields in the order of
        // the put calls below. A duplicate key would replace the earlier value but keep its
        // original position.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("gradeId", gradeId);
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        // The session comes from UserManager rather than from the arguments. Calling this before a
        // session is stored sends whatever getSessionid returns at that moment.
        params.put("session", UserManager.getSessionid());
        params.put("start", start);
        params.put("length", length);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/GetBuyCourseList";
        // Course is also the result type of getMyCourseList and getMyFinishTestList, so code that
        // handles one of these responses receives the same bean shape from all three.
        MyHttpClient.post(url, params, new MyHttpCallback<Course>(Course.class, url) {

            @Override
            public void onSuccess(Course response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Sends the course, subject and user ids plus the stored session, and delivers a CourseDetail
     * bean to the listener.
     */
    public static void getCourseDetail(String courseId, String subjectId, String userId,
                                       final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("courseId", courseId);
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/GetCourseGoods";
        MyHttpClient.post(url, params, new MyHttpCallback<CourseDetail>(CourseDetail.class, url) {

            @Override
            public void onSuccess(CourseDetail response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * This route spells StudentCourse with a capital S, while several others use studentCourse.
     * Each URL string is sent exactly as written, so changing the case changes the request.
     */
    public static void getTestingAnalysis(String editionId, String subjectId, String userId,
                                          final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("editionId", editionId);
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());

        // The field set is the same as CourseExamList sends, but the result type here is
        // TestingAnalysis rather than RecordList.
        String url = "http://i.edu-app.example/index.php?r=mobileapp/StudentCourse/CourseAnalysis";
        MyHttpClient.post(url, params, new MyHttpCallback<TestingAnalysis>(TestingAnalysis.class, url) {

            @Override
            public void onSuccess(TestingAnalysis response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The username and password are sent as given, with no trimming or transformation here. The
     * UserInfo result goes only to the listener. Nothing in this method writes it into
     * UserManager, so the caller must store any session it needs.
     */
    public static void login(String username, String password, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("username", username);
        params.put("password", password);

        // Along with register, resetPwd and extensionImages, this route uses an https URL, while
        // the other routes in this class use http.
        String url = "https://i.edu-app.example/index.php?r=mobileapp/app/login";
        MyHttpClient.post(url, params, new MyHttpCallback<UserInfo>(UserInfo.class, url) {
            @Override
            public void onSuccess(UserInfo response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Reads both values from UserManager and sends them under the keys "userid" and "sessionid".
     * These differ from the "userId" and "session" keys used elsewhere, so keys cannot be copied
     * between methods. This method does not clear UserManager itself.
     */
    public static void logout(final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userid", UserManager.getUserId());
        params.put("sessionid", UserManager.getSessionid());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/app/closelogin";
        // BaseBean is the plain result type shared by logout, buyCourse, the phone and code
        // routes, register, resetPwd, addUserFeedback, reportQuestion and UnlockCourse.
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {
            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Sends the access token and openid under snake_case and lower-case keys, plus appName. No
     * session is attached, and the result is a UserInfo, the same type that login returns.
     */
    public static void checkWeiXin(String accessToken, String openId, String appName,
                                   final DataListener listener) {
        listener.onLoading();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        params.put("appName", appName);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/default/checkWeiXin";
        MyHttpClient.post(url, params, new MyHttpCallback<UserInfo>(UserInfo.class, url) {
            @Override
            public void onSuccess(UserInfo response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * isRegister is a string passed through unchanged. This method sends the same token and openid
     * keys as checkWeiXin, but to a different route, and also returns UserInfo.
     */
    public static void wechatLogin(String accessToken, String openId, String isRegister,
                                   final DataListener listener) {
        listener.onLoading();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        params.put("isRegister", isRegister);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/default/PlatformLogin";
        MyHttpClient.post(url, params, new MyHttpCallback<UserInfo>(UserInfo.class, url) {
            @Override
            public void onSuccess(UserInfo response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The user id comes from the argument while the session comes from UserManager. If the two
     * belong to different users, the request still combines them as given.
     */
    public static void bindWeChat(String userId, String accessToken, String openId,
                                  final DataListener listener) {
        listener.onLoading();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        params.put("session", UserManager.getSessionid());
        params.put("access_token", accessToken);
        params.put("openid", openId);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/default/BangWeiXin";
        MyHttpClient.post(url, params,
                new MyHttpCallback<BindWeChatResult>(BindWeChatResult.class, url) {
                    @Override
                    public void onSuccess(BindWeChatResult response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        listener.onFailure(message);
                    }
                });
    }

    /**
     * Unlike most methods, the session here is a caller argument and is not read from UserManager.
     * The phone number is sent under "phone_number", whereas verifyPhone uses "phonenumber".
     */
    public static void bindPhone(String session, String userId, String phoneNumber,
                                 String code, final DataListener listener) {
        listener.onLoading();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", session);
        params.put("user_id", userId);
        params.put("phone_number", phoneNumber);
        params.put("code", code);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/default/BingPhone";
        MyHttpClient.post(url, params,
                new MyHttpCallback<BindPhoneResult>(BindPhoneResult.class, url) {
                    @Override
                    public void onSuccess(BindPhoneResult response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        listener.onFailure(message);
                    }
                });
    }

    /**
     * Sends only the course, user, stored session and pay type, and returns a BaseBean. payCourse
     * adds device and openid fields and returns a WXPayBean instead.
     */
    public static void buyCourse(String courseId, String userId, String payType,
                                 final DataListener listener) {
        listener.onLoading();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("courseId", courseId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());
        params.put("payType", payType);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/BuyCourse";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {
            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The seven fields are inserted in a fixed order, with the stored session between userId and
     * unitId. All values are sent unchecked, so a null argument is stored in the map as a null
     * value.
     */
    public static void getMyCourseUnit(String gradeId, String editionId, String volume,
                                       String subjectId, String userId, String unitId,
                                       final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("gradeId", gradeId);
        params.put("editionId", editionId);
        params.put("volume", volume);
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());
        params.put("unitId", unitId);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/CourseTree";
        MyHttpClient.post(url, params, new MyHttpCallback<MyCourseUnit>(MyCourseUnit.class, url) {

            @Override
            public void onSuccess(MyCourseUnit response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * getMyFinishTestList sends the same six keys in the same order and differs only in its route.
     * Both deliver a Course bean.
     */
    public static void getMyCourseList(String subjectId, String userId, String gradeId,
                                       String start, String length,
                                       final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("gradeId", gradeId);
        params.put("session", UserManager.getSessionid());
        params.put("start", start);
        params.put("length", length);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/userCourseList";
        MyHttpClient.post(url, params, new MyHttpCallback<Course>(Course.class, url) {

            @Override
            public void onSuccess(Course response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Apart from the route, this is identical to getMyCourseList, including the paging fields
     * start and length.
     */
    public static void getMyFinishTestList(String subjectId, String userId, String gradeId,
                                           String start, String length,
                                           final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("gradeId", gradeId);
        params.put("session", UserManager.getSessionid());
        params.put("start", start);
        params.put("length", length);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/UserFinishCourseList";
        MyHttpClient.post(url, params, new MyHttpCallback<Course>(Course.class, url) {

            @Override
            public void onSuccess(Course response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * isAgain is a string flag passed through unchanged. Games_FetchQuestion sends the same five
     * keys in the same order, but to a StudentCourse route instead of this knowledgePointDetection
     * one.
     */
    public static void getTestingData(String subjectId, String userId, String kpId, String isAgain,
                                      final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());
        params.put("kpId", kpId);
        params.put("isAgain", isAgain);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/knowledgePointDetection/FetchQuestion";
        MyHttpClient.post(url, params, new MyHttpCallback<Testing>(Testing.class, url) {

            @Override
            public void onSuccess(Testing response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Of the three submit methods, only this one sends examType and examId. The others stop after
     * the time fields.
     */
    public static void submitNormalQuestion(String subjectId, String userId, String progressId,
                                            String questionId, LinkedHashMap<Integer, String> answers, String startTime,
                                            String endTime, String examType, String examId, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());
        params.put("progressId", progressId);
        params.put("questionId", questionId);
        // A null answers map adds no answer fields, and an empty map adds none either. In both
        // cases the request carries only the id, time and exam fields.
        if (answers != null) {
            for (Map.Entry<Integer, String> entry : answers.entrySet()) {
                // Assigning the Integer key to an int unboxes it. A null key therefore throws
                // NullPointerException here, after onLoading has already been called and before
                // any request is sent.
                int key = entry.getKey();
                String value = entry.getValue();
                // Each entry becomes one indexed field. For example, answers {1:"A", 2:"C"} yields
                // "answer[1]"="A" and then "answer[2]"="C", in the order of the answers map. Map
                // keys are unique, so no two answer fields can collide.
                params.put("answer[" + key + "]", value);
            }
        }
        // Because the answers are inserted first, the map iterates in this order: ids, answers,
        // times, then the exam fields.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("examType", examType);
        params.put("examId", examId);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/knowledgePointDetection/answer";
        MyHttpClient.post(url, params, new MyHttpCallback<SubmitResult>(SubmitResult.class, url) {
            @Override
            public void onSuccess(SubmitResult response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Works like submitNormalQuestion but also inserts subQuestionId after questionId, and sends
     * no examType or examId.
     */
    public static void submitSmallQuestion(String subjectId, String userId, String progressId,
                                           String questionId, String subQuestionId, LinkedHashMap<Integer, String> answers, String startTime,
                                           String endTime, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());
        params.put("progressId", progressId);
        params.put("questionId", questionId);
        params.put("subQuestionId", subQuestionId);
        // The flattening matches submitNormalQuestion: each Integer key becomes "answer[key]", and
        // a null map contributes nothing.
        if (answers != null) {
            for (Map.Entry<Integer, String> entry : answers.entrySet()) {
                int key = entry.getKey();
                String value = entry.getValue();
                params.put("answer[" + key + "]", value);
            }
        }
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        String url = "http://i.edu-app.example/index.php?r=mobileapp/knowledgePointDetection/SubAnswer";
        MyHttpClient.post(url, params, new MyHttpCallback<SubmitResult>(SubmitResult.class, url) {
            @Override
            public void onSuccess(SubmitResult response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The field set matches submitSmallQuestion without subQuestionId. Only the route and the
     * field list separate the three submit methods, and all three return SubmitResult.
     */
    public static void submitBigQuestion(String subjectId, String userId, String progressId,
                                         String questionId, LinkedHashMap<Integer, String> answers, String startTime,
                                         String endTime, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());
        params.put("progressId", progressId);
        params.put("questionId", questionId);
        // The same null handling and key format as the other submit methods apply. A null key
        // throws while unboxing, and a null value is stored as null.
        if (answers != null) {
            for (Map.Entry<Integer, String> entry : answers.entrySet()) {
                int key = entry.getKey();
                String value = entry.getValue();
                params.put("answer[" + key + "]", value);
            }
        }
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        String url = "http://i.edu-app.example/index.php?r=mobileapp/knowledgePointDetection/PostBigSpaces";
        MyHttpClient.post(url, params, new MyHttpCallback<SubmitResult>(SubmitResult.class, url) {

            @Override
            public void onSuccess(SubmitResult response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Takes the same progressId field that the submit methods send, together with subject, user
     * and the stored session, and returns an Analysis bean.
     */
    public static void getAnalysis(String subjectId,
                                   String userId, String progressId, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());
        params.put("progressId", progressId);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/knowledgePointDetection/GetAnalysis";
        MyHttpClient.post(url, params, new MyHttpCallback<Analysis>(Analysis.class, url) {
            @Override
            public void onSuccess(Analysis response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Adds logId to the subject, progress and user ids. The Record bean it returns is the same
     * type that getWrongQuestionList returns.
     */
    public static void getRecord(String subjectId, String progressId, String logId,
                                 String userId, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subjectId", subjectId);
        params.put("progressId", progressId);
        params.put("logId", logId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/knowledgePointDetection/QuestionAnalysis";
        MyHttpClient.post(url, params, new MyHttpCallback<Record>(Record.class, url) {
            @Override
            public void onSuccess(Record response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * No subjectId is sent. The wrong-question list is selected by subUnitId and kpId, with start
     * and length passed through unchanged.
     */
    public static void getWrongQuestionList(String subUnitId, String kpId, String start,
                                            String length, String userId, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subUnitId", subUnitId);
        params.put("kpId", kpId);
        params.put("start", start);
        params.put("length", length);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/StudentCourse/GetWrongQuestionList";
        MyHttpClient.post(url, params, new MyHttpCallback<Record>(Record.class, url) {
            @Override
            public void onSuccess(Record response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Returns a Testing bean, the same type that getTestingData and Games_FetchQuestion return,
     * selected here by examId and questionId.
     */
    public static void getWrongQuestion(String examId, String questionId,
                                        String subjectId, String userId, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("examId", examId);
        params.put("questionId", questionId);
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/StudentCourse/WrongQuestionExam";
        MyHttpClient.post(url, params, new MyHttpCallback<Testing>(Testing.class, url) {
            @Override
            public void onSuccess(Testing response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Every field except the session comes from the arguments, including openid. buyVIP reads
     * openid from UserManager instead. Both methods return a WXPayBean.
     */
    public static void payCourse(String courseId, String userId, String payType,
                                 String deviceType, String deviceCode, String openid,
                                 final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("courseId", courseId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());
        params.put("payType", payType);
        params.put("deviceType", deviceType);
        params.put("deviceCode", deviceCode);
        params.put("openid", openid);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/order/payCourse";
        MyHttpClient.post(url, params, new MyHttpCallback<WXPayBean>(WXPayBean.class, url) {
            @Override
            public void onSuccess(WXPayBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * checkPhoneNumber and getCode send the same two keys, mobile and fun, to different routes.
     * Neither attaches a session, and fun is passed through unchanged.
     */
    public static void checkPhoneNumber(String mobile, String fun, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("fun", fun);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/app/checkPhoneNumber";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {
            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The result is a plain BaseBean. Any code value the server returns is not extracted here.
     */
    public static void getCode(String mobile, String fun, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mobile", mobile);
        params.put("fun", fun);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/app/getCode";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {
            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The phone number key here is "phonenumber", all lower case, unlike "mobile" in getCode and
     * "phone_number" in bindPhone.
     */
    public static void verifyPhone(String phoneNumber, String code, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("phonenumber", phoneNumber);
        params.put("code", code);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/app/verifyPhone";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {
            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Sends username, password and code with no session, since the caller has none yet. As with
     * login, the result is handed to the listener without being stored.
     */
    public static void register(String username, String password, String code,
                                final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("code", code);

        String url = "https://i.edu-app.example/index.php?r=mobileapp/app/register";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {
            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The user and password are sent under the single-letter keys "u" and "p", which is not the
     * naming used by register or login.
     */
    public static void resetPwd(String user, String password, String code,
                                final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("u", user);
        params.put("p", password);
        params.put("code", code);

        String url = "https://i.edu-app.example/index.php?r=mobileapp/app/resetPwd";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {
            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The listener comes first because a varargs parameter must be last. Calling with no field
     * names gives an empty array, not null.
     */
    public static void getUserInfo(final DataListener listener, String... fields) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Only the stored session is sent. The user is not identified by an id field on this
        // route.
        params.put("session", UserManager.getSessionid());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/default/UserInfo";
        // The callback is built with the fields array as its second argument, where every other
        // method passes the URL. Whatever MyHttpCallback does with that argument therefore
        // receives the field names here.
        MyHttpClient.post(url, params, new MyHttpCallback<UserInfo>(UserInfo.class, fields) {
            @Override
            public void onSuccess(UserInfo response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The session is a caller argument, like bindPhone, and the five profile values follow it in a
     * fixed order. Each value is sent exactly as given, so an unchanged value must still be passed
     * in.
     */
    public static void updateUserInfo(String session, String userId, String realName,
                                      String avatar, String gradeId, String sex,
                                      final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("session", session);
        params.put("user_id", userId);
        params.put("real_name", realName);
        params.put("avatar", avatar);
        params.put("grade_id", gradeId);
        params.put("sex", sex);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/default/UpUserInfo";
        MyHttpClient.post(url, params,
                new MyHttpCallback<BindPhoneResult>(BindPhoneResult.class, url) {
                    @Override
                    public void onSuccess(BindPhoneResult response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        listener.onFailure(message);
                    }
                });
    }

    /**
     * The user id comes from UserManager, while the session is a caller argument. The message
     * argument is the feedback text itself.
     */
    public static void addUserFeedback(String courseId, String session, String message,
                                       final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("courseId", courseId);
        params.put("userId", UserManager.getUserId());
        params.put("session", session);
        params.put("message", message);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/profile/addUserFeedback";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {

            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            // The failure text is named reason so it does not shadow the feedback message argument
            // inside the anonymous class.
            @Override
            public void onFailure(String reason) {
                super.onFailure(reason);
                listener.onFailure(reason);
            }
        });
    }

    /**
     * Sends no parameters and returns a FeedbackTag bean.
     */
    public static void getFeedbackTags(final DataListener listener) {
        listener.onLoading();
        String url = "http://i.edu-app.example/index.php?r=mobileapp/default/getFeedbackTags";
        MyHttpClient.post(url, null, new MyHttpCallback<FeedbackTag>(FeedbackTag.class, url) {

            @Override
            public void onSuccess(FeedbackTag response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Both the session and the user id come from UserManager. id and subject are passed through
     * unchanged, and message is the report text.
     */
    public static void reportQuestion(String id, String subject, String message,
                                      final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("subject", subject);
        params.put("message", message);
        params.put("session", UserManager.getSessionid());
        params.put("user_id", UserManager.getUserId());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/mobQuestion/reportQuestion";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {

            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            // reason is the failure text from the callback, separate from the report message
            // argument above.
            @Override
            public void onFailure(String reason) {
                super.onFailure(reason);
                listener.onFailure(reason);
            }
        });
    }

    /**
     * Like getBannerImage, this method checks connectivity first. When offline, it reports failure
     * without calling onLoading and sends nothing.
     */
    public static void getRankList(String start, String length, String subjectId,
                                   final DataListener listener) {
        if (!NetworkUtils.isConnected()) {
            listener.onFailure("网络不可用");
            return;
        }
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Only start, length and subjectId come from the caller. The user is identified by the
        // stored id and session.
        params.put("userId", UserManager.getUserId());
        params.put("session", UserManager.getSessionid());
        params.put("start", start);
        params.put("length", length);
        params.put("subjectId", subjectId);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/RankingList";
        MyHttpClient.post(url, params, new MyHttpCallback<Rank>(Rank.class, url) {
            @Override
            public void onSuccess(Rank response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The user id and session come from the arguments, but gradeId is always read from
     * UserManager, so a caller cannot choose the grade. type is passed through unchanged.
     */
    public static void GetCheckpointCourse(String userId, String session, String start,
                                           String length, String type, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", userId);
        params.put("session", session);
        params.put("gradeId", UserManager.getGradeId());
        params.put("start", start);
        params.put("length", length);
        params.put("type", type);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/GetCheckpointCourse";
        MyHttpClient.post(url, params, new MyHttpCallback<CheckpointCourse>(CheckpointCourse.class, url) {

            @Override
            public void onSuccess(CheckpointCourse response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Sends only the edition, user and the caller's session, and returns a GameChapter bean.
     */
    public static void GetCourseCheckpoint(String editionId, String userId, String session,
                                           final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("editionId", editionId);
        params.put("userId", userId);
        params.put("session", session);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/GetCourseCheckpoint";
        MyHttpClient.post(url, params, new MyHttpCallback<GameChapter>(GameChapter.class, url) {

            @Override
            public void onSuccess(GameChapter response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Apart from the route, the request is the same as getTestingData. Both return Testing, so the
     * two results have the same bean shape.
     */
    public static void Games_FetchQuestion(String subjectId, String userId, String kpId,
                                           String isAgain, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());
        params.put("kpId", kpId);
        params.put("isAgain", isAgain);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/StudentCourse/FetchQuestion";
        MyHttpClient.post(url, params, new MyHttpCallback<Testing>(Testing.class, url) {

            @Override
            public void onSuccess(Testing response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Fetches a static JSON file with a GET request from a separate host, with no fields and no
     * session attached.
     */
    public static void getUpdateInfo(final DataListener listener) {
        listener.onLoading();
        String url = "https://static.edu-app.example/app/student_v2/Android_Update_Info.json";
        MyHttpClient.get(url, new MyHttpCallback<UpdateInfo>(UpdateInfo.class, url) {
            @Override
            public void onSuccess(UpdateInfo response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * 获取VIP价格
     */
    public static void getVipPrice(DataListener listener) {
        // listener is not declared final, but it is never reassigned, so the anonymous callback
        // can still capture it. Adding an assignment to it would stop this method compiling.
        listener.onLoading();
        // The URL carries everything the request needs, because MyHttpClient.get is called without
        // a parameter map.
        final String url = "http://i.edu-app.example/index.php?r=mobileapp/default/getVipPrice";
        MyHttpClient.get(url, new MyHttpCallback<VipPrice>(VipPrice.class, url) {
            @Override
            public void onSuccess(VipPrice response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * getUpdateInfo, getVipPrice and this method are the only GET calls in this class. None of
     * them sends a session.
     */
    public static void getPayList(final DataListener listener) {
        listener.onLoading();
        String url = "http://i.edu-app.example/index.php?r=mobileapp/order/getPayList";
        MyHttpClient.get(url, new MyHttpCallback<PayType>(PayType.class, url) {
            @Override
            public void onSuccess(PayType response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Only the VIP type comes from the caller. The user id, session and openid are read from
     * UserManager when the method is called.
     */
    public static void buyVIP(String type, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("session", UserManager.getSessionid());
        // payType and deviceType are both fixed to the literal "APP", whereas payCourse takes both
        // from its caller.
        params.put("payType", "APP");
        params.put("deviceType", "APP");
        params.put("vipType", type);
        params.put("openid", UserManager.getOpenId());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/order/BuyVIP";
        MyHttpClient.post(url, params, new MyHttpCallback<WXPayBean>(WXPayBean.class, url) {
            @Override
            public void onSuccess(WXPayBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The field set matches getTestingAnalysis, but this route's result is a RecordList bean.
     */
    public static void CourseExamList(String editionId, String subjectId, String userId,
                                      final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("editionId", editionId);
        params.put("subjectId", subjectId);
        params.put("userId", userId);
        params.put("session", UserManager.getSessionid());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/CourseExamList";
        MyHttpClient.post(url, params, new MyHttpCallback<RecordList>(RecordList.class, url) {

            @Override
            public void onSuccess(RecordList response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Sends the course id with the stored user id and session, and returns a BaseBean.
     */
    public static void UnlockCourse(String courseId, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("session", UserManager.getSessionid());
        params.put("courseId", courseId);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/UnlockCourse";
        MyHttpClient.post(url, params, new MyHttpCallback<BaseBean>(BaseBean.class, url) {

            @Override
            public void onSuccess(BaseBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The method takes no request arguments. User, session and grade come from UserManager, and
     * subjectId is the literal "1". listener is effectively final, like in getVipPrice.
     */
    public static void GetCheckpointAnalysisLists(DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("session", UserManager.getSessionid());
        params.put("gradeId", UserManager.getGradeId());
        params.put("subjectId", "1");

        String url = "http://i.edu-app.example/index.php?r=mobileapp/StudentCourse/GetCheckpointAnalysisLists";
        MyHttpClient.post(url, params,
                new MyHttpCallback<TrainAnalysisItem>(TrainAnalysisItem.class, url) {
                    @Override
                    public void onSuccess(TrainAnalysisItem response) {
                        listener.onSuccess(response);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        listener.onFailure(message);
                    }
                });
    }

    /**
     * Sends the stored user id and session with the given editionId, and returns a
     * GetCheckpointAnalysis bean.
     */
    public static void GetCheckpointAnalysis(String editionId, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("session", UserManager.getSessionid());
        params.put("editionId", editionId);

        String url = "http://i.edu-app.example/index.php?r=mobileapp/StudentCourse/GetCheckpointAnalysis";
        MyHttpClient.post(url, params, new MyHttpCallback<GetCheckpointAnalysis>(GetCheckpointAnalysis.class, url) {

            @Override
            public void onSuccess(GetCheckpointAnalysis response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * getType and lastTime are passed through unchanged. lastTime goes out under the key
     * "LastTime" with a capital L, so renaming the key changes what the server receives.
     */
    public static void GetCourseReport(String getType, String lastTime, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("getType", getType);
        params.put("LastTime", lastTime);
        // The subject is the fixed literal "1", the same value that GetCheckpointAnalysisLists and
        // studentMonthReport send.
        params.put("subjectId", "1");
        params.put("userId", UserManager.getUserId());
        params.put("session", UserManager.getSessionid());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/GetCourseReport";
        MyHttpClient.post(url, params, new MyHttpCallback<ReportBean>(ReportBean.class, url) {
            @Override
            public void onSuccess(ReportBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * The start and end times are sent as given, with no parsing or ordering check, and the result
     * is a ReportBean2 rather than the ReportBean used by GetCourseReport.
     */
    public static void studentMonthReport(String startTime, String endTime, final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("subjectId", "1");
        params.put("userId", UserManager.getUserId());
        params.put("session", UserManager.getSessionid());

        String url = "http://i.edu-app.example/index.php?r=mobileapp/studentCourse/studentMonthReport";
        MyHttpClient.post(url, params, new MyHttpCallback<ReportBean2>(ReportBean2.class, url) {
            @Override
            public void onSuccess(ReportBean2 response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

    /**
     * Sends only the stored user id and session over the https route and returns a Bitmap2WX bean.
     */
    public static void extensionImages(final DataListener listener) {
        listener.onLoading();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", UserManager.getUserId());
        params.put("session", UserManager.getSessionid());

        String url = "https://i.edu-app.example/index.php?r=mobileapp/app/ExtensionImages";
        MyHttpClient.post(url, params, new MyHttpCallback<Bitmap2WX>(Bitmap2WX.class, url) {
            @Override
            public void onSuccess(Bitmap2WX response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onFailure(message);
            }
        });
    }

}
