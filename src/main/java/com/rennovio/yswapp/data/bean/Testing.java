/*
 * Holds a test session (a progress record, ids and a list of QuestionLibBean questions) and turns
 * each raw question into a display object. The loosely typed question fields (answer, options,
 * input_type, subQuestions) are declared as Object and read through instanceof checks and casts to
 * List or Gson's LinkedTreeMap. A caller picks one of three converters for each question:
 * toQuestionMultipleMany builds a view from an options map, toQuestionEmptySpaces builds one from
 * input_type, and toQuestionBigSpaces builds one view per sub-question. Each converter also reads
 * the "is_auto_switch" preference through SPUtils, so its result depends on stored settings as
 * well as on the bean.
 */
package com.rennovio.yswapp.data.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.rennovio.yswapp.common.Constant;
import com.ralvirix.app.baselibrary.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds only the data payload to what BaseBean declares.
 */
public class Testing extends BaseBean {

    public DataBean data;

    /**
     * Session payload: the ids kpId, subjectId, progressId, userId and wxOpenid, an int isAgain,
     * the raw params string and the questionLib list that the converters below work on.
     */
    public class DataBean {

        public ProgressBean progress;
        public String kpId;
        public String subjectId;
        public String progressId;

        public String userId;
        public String wxOpenid;
        public int isAgain;
        public Object answeredQuestion;
        public String params;
        public List<QuestionLibBean> questionLib;

        /**
         * Every field is a String except question_number and present_number, which are int, so
         * numeric-looking values such as correct_count need parsing before any arithmetic.
         */
        public class ProgressBean {

            public String edition_id;
            public String userid;
            public String total_score;
            public String custom_made_kp_id;
            public String start_time;
            public String id;
            public int question_number;
            public String round_number;
            public String finish_time;
            public String correct_count;
            public String question_lib;
            public String kp_id;
            public int present_number;
            public String passed;
            public String spend_time;
            public String check_answer;
            public String correct_rate;
            public String generate_timestamp;
            public String score_passed;
            public String aborted;
            public String finished;
        }

        /**
         * One raw question. Its Object fields can hold a list, a map or a scalar depending on the
         * question, and the converters below branch on their runtime type.
         */
        public class QuestionLibBean {

            public String correct_type;
            public String difficulty;
            public Object empty_spaces_many_kp;
            public String kp_ids;

            /**
             * Read by toQuestionMultipleMany as a map from option key to option text, taken in
             * insertion order.
             */
            public Object options;
            public Object options_jiexi;

            public int empty_count;
            public String text;
            public String kemu_id;
            public String jieda;
            public String group_id;
            public String fenxi;
            /**
             * Read only when it is a List; each element becomes one answer entry keyed by its
             * position.
             */
            public Object answer;
            public Object options_kp;
            public Object relatekps;
            public String id;
            public String type;
            /**
             * Expanded by toQuestionBigSpaces only when it is an ArrayList of maps.
             */
            public Object subQuestions;
            /**
             * Either a List or a map of input types; toQuestionEmptySpaces leaves options unset
             * for any other shape.
             */
            public Object input_type;
            public String zuotitime;
            public String kpids;
            public String emptys_msg;

            /**
             * Builds a QuestionMultipleMany view. count, currentIndex, showExplain and progressId
             * come from the arguments; title, topic_id, explain and analysis come from text, id,
             * jieda and fenxi. The flags mark the view as multiple, not spaced and not a big
             * question.
             */
            public QuestionMultipleMany toQuestionMultipleMany(int count, int currentIndex, boolean showExplain, String progressId) {
                QuestionMultipleMany questionMultipleMany = new QuestionMultipleMany();
                questionMultipleMany.analysis = fenxi;
                questionMultipleMany.count = count;
                questionMultipleMany.currentIndex = currentIndex;
                questionMultipleMany.explain = jieda;
                // TextUtils.isEmpty is true for both null and "", so a missing fenxi and an empty
                // one both give hasAnalysis false.
                if (TextUtils.isEmpty(fenxi)) {
                    questionMultipleMany.hasAnalysis = false;
                } else {
                    questionMultipleMany.hasAnalysis = true;
                }
                questionMultipleMany.isBigQuestion = false;
                questionMultipleMany.isMultiple = true;
                // Read through SPUtils on every call; false when the key has never been written.
                questionMultipleMany.isNoAnalysis = SPUtils.getInstance().getBoolean("is_auto_switch", false);
                questionMultipleMany.isSpace = false;
                questionMultipleMany.isSpaceClickQuestion = false;
                questionMultipleMany.progressId = progressId;
                questionMultipleMany.showExplain = showExplain;
                questionMultipleMany.title = text;
                questionMultipleMany.topic_id = id;
                // A non-list answer leaves the view's answer unset. For answer ["A", "C"] this
                // builds keys "(0)" and "(1)" with values "A" and "C".
                if (answer != null && answer instanceof List) {
                    List<String> answerList = (ArrayList<String>) answer;
                    List<QuestionMultipleMany.AnswerBean> answerBeans = new ArrayList<>();
                    for (int i = 0; i < answerList.size(); i++) {
                        QuestionMultipleMany.AnswerBean answerBean = new QuestionMultipleMany.AnswerBean();
                        answerBean.key = "(" + i + ")";
                        answerBean.value = answerList.get(i);
                        answerBeans.add(answerBean);
                    }
                    questionMultipleMany.answer = answerBeans;
                }
                if (options != null) {
                    // Gson stores a JSON object read into an Object field as a LinkedTreeMap,
                    // which keeps insertion order. options must be a map of string values here;
                    // any other non-null shape fails with ClassCastException.
                    LinkedTreeMap<String, String> optionsMap = (LinkedTreeMap<String, String>) options;
                    int index = 0;
                    List<QuestionMultipleMany.OptionsBean> optionsBeans = new ArrayList<>();
                    for (Map.Entry<String, String> entry : optionsMap.entrySet()) {
                        QuestionMultipleMany.OptionsBean optionsBean = new QuestionMultipleMany.OptionsBean();
                        // Example: {"A": "3", "B": "5"} gives options (0, A, 3) and (1, B, 5),
                        // with the index counting from 0 in map order.
                        optionsBean.index = index;
                        optionsBean.isTextInput = false;
                        optionsBean.key = entry.getKey();
                        optionsBean.name = entry.getValue();
                        optionsBeans.add(optionsBean);
                        index++;
                    }
                    questionMultipleMany.options = optionsBeans;
                }
                return questionMultipleMany;
            }

            /**
             * Builds a QuestionEmptySpaces view with the same copied fields as
             * toQuestionMultipleMany. It is marked isSpace and not multiple, and its options are
             * made from input_type instead of options.
             */
            public QuestionEmptySpaces toQuestionEmptySpaces(int count, int currentIndex, boolean showExplain, String progressId) {
                QuestionEmptySpaces questionEmptySpaces = new QuestionEmptySpaces();
                questionEmptySpaces.analysis = this.fenxi;
                questionEmptySpaces.count = count;
                questionEmptySpaces.currentIndex = currentIndex;
                questionEmptySpaces.explain = this.jieda;
                if (TextUtils.isEmpty(this.fenxi)) {
                    questionEmptySpaces.hasAnalysis = false;
                } else {
                    questionEmptySpaces.hasAnalysis = true;
                }
                questionEmptySpaces.isBigQuestion = false;
                questionEmptySpaces.isMultiple = false;
                questionEmptySpaces.isNoAnalysis = SPUtils.getInstance().getBoolean("is_auto_switch", false);
                questionEmptySpaces.isSpace = true;
                questionEmptySpaces.progressId = progressId;
                questionEmptySpaces.showExplain = showExplain;
                questionEmptySpaces.title = this.text;
                // text must be non-null here, since contains is called on the copied title; any
                // text containing "yswEmptys" sets isSpaceClickQuestion.
                if (questionEmptySpaces.title.contains("yswEmptys")) {
                    questionEmptySpaces.isSpaceClickQuestion = true;
                } else {
                    questionEmptySpaces.isSpaceClickQuestion = false;
                }
                questionEmptySpaces.topic_id = this.id;
                // Same position-keyed answer list as in toQuestionMultipleMany.
                if (answer != null && answer instanceof List) {
                    List<String> answerList = (ArrayList<String>) answer;
                    List<QuestionEmptySpaces.AnswerBean> answerBeans = new ArrayList<>();
                    for (int i = 0; i < answerList.size(); i++) {
                        QuestionEmptySpaces.AnswerBean answerBean = new QuestionEmptySpaces.AnswerBean();
                        answerBean.key = "(" + i + ")";
                        answerBean.value = answerList.get(i);
                        answerBeans.add(answerBean);
                    }
                    questionEmptySpaces.answer = answerBeans;
                }
                // When input_type is null, or is neither a List nor a LinkedTreeMap, options stays
                // unset.
                if (this.input_type != null) {
                    List<QuestionEmptySpaces.OptionsBean> optionsBeans = new ArrayList<>();
                    if (this.input_type instanceof List) {
                        List<Object> inputTypes = (ArrayList<Object>) this.input_type;
                        for (int i = 0; i < inputTypes.size(); i++) {
                            QuestionEmptySpaces.OptionsBean optionsBean = new QuestionEmptySpaces.OptionsBean();
                            optionsBean.index = i;
                            optionsBean.isTextInput = true;
                            // Key and name come from Constant.option_key and Constant.option_name
                            // by position. Both arrays need at least as many entries as there are
                            // inputs, or the lookup throws ArrayIndexOutOfBoundsException.
                            optionsBean.key = Constant.option_key[i];
                            optionsBean.name = Constant.option_name[i];
                            // Appending "" turns the element into text: null becomes "null" and a
                            // Double 2.0 becomes "2.0".
                            optionsBean.inputType = inputTypes.get(i) + "";
                            optionsBeans.add(optionsBean);
                        }
                        questionEmptySpaces.options = optionsBeans;
                    } else if (this.input_type instanceof LinkedTreeMap) {
                        LinkedTreeMap<String, Object> inputTypeMap = (LinkedTreeMap<String, Object>) this.input_type;
                        int i = 0;
                        for (Map.Entry<String, Object> entry : inputTypeMap.entrySet()) {
                            QuestionEmptySpaces.OptionsBean optionsBean = new QuestionEmptySpaces.OptionsBean();
                            optionsBean.index = i;
                            optionsBean.isTextInput = true;
                            optionsBean.key = Constant.option_key[i];
                            optionsBean.name = Constant.option_name[i];
                            optionsBean.inputType = entry.getValue() + "";
                            optionsBeans.add(optionsBean);
                            i++;
                        }
                        questionEmptySpaces.options = optionsBeans;
                    }
                }
                return questionEmptySpaces;
            }

            /**
             * Expands one question into a list of QuestionBigSpaces views, one per sub-question
             * and in the same order. Each view repeats the parent's text, id, fenxi, answer, count
             * and currentIndex, then adds the sub-question's own id, text, type and position.
             */
            public ArrayList<QuestionBigSpaces> toQuestionBigSpaces(int count, int currentIndex, boolean showExplain, String progressId) {
                ArrayList<QuestionBigSpaces> bigSpaces = new ArrayList<>();
                // Returns an empty list when subQuestions is null or is not an ArrayList.
                if (subQuestions != null && subQuestions instanceof ArrayList) {
                    ArrayList<SubQuestion> parsedSubQuestions = new ArrayList<>();
                    ArrayList<LinkedTreeMap<String, String>> subQuestions = (ArrayList<LinkedTreeMap<String, String>>) this.subQuestions;
                    if (subQuestions != null) {
                        for (LinkedTreeMap<String, String> linkedTreeMap : subQuestions) {
                            // JsonUtil writes each map to JSON and reads it back as a SubQuestion,
                            // which turns the untyped map into typed fields.
                            String json = JsonUtil.toJson(linkedTreeMap);
                            SubQuestion subQuestion = JsonUtil.fromJson(json, SubQuestion.class);
                            parsedSubQuestions.add(subQuestion);
                        }
                    }
                    // Example: two sub-questions of types "multiple_one" and "empty_spaces" give a
                    // two-element list with subIndex "0" and "1".
                    for (SubQuestion subQuestion : parsedSubQuestions) {
                        // SubQuestion does not override equals, so indexOf matches by identity and
                        // returns this element's position in the list.
                        int index = parsedSubQuestions.indexOf(subQuestion);
                        QuestionBigSpaces questionBigSpaces =new QuestionBigSpaces();
                        questionBigSpaces.type=subQuestion.type;
                        questionBigSpaces.analysis = this.fenxi;
                        questionBigSpaces.count = count;
                        questionBigSpaces.currentIndex = currentIndex;
                        if (TextUtils.isEmpty(this.fenxi)) {
                            questionBigSpaces.hasAnalysis = false;
                        } else {
                            questionBigSpaces.hasAnalysis = true;
                        }
                        questionBigSpaces.isBigQuestion = true;
                        questionBigSpaces.isNoAnalysis = SPUtils.getInstance().getBoolean("is_auto_switch", false);
                        questionBigSpaces.progressId = progressId;
                        questionBigSpaces.showExplain = showExplain;
                        questionBigSpaces.title = this.text;
                        questionBigSpaces.topic_id = this.id;

                        // Position as text: the third sub-question gets subIndex "2".
                        questionBigSpaces.subIndex = index+"";
                        questionBigSpaces.subTitle = subQuestion.text;
                        questionBigSpaces.subQuestionId = subQuestion.id;

                        // Built from the parent's answer, so each sub-question view gets freshly
                        // built entries with the same keys and values.
                        if (this.answer != null && this.answer instanceof List) {
                            List<String> answerList = (ArrayList<String>) this.answer;
                            List<QuestionBigSpaces.AnswerBean> answerBeans = new ArrayList<>();
                            for (int i = 0; i < answerList.size(); i++) {
                                QuestionBigSpaces.AnswerBean answerBean = new QuestionBigSpaces.AnswerBean();
                                answerBean.key = "(" + i + ")";
                                answerBean.value = answerList.get(i);
                                answerBeans.add(answerBean);
                            }
                            questionBigSpaces.answer = answerBeans;
                        }
                        // For "multiple_one" or "multiple_many", the options come from the
                        // sub-question's options map, keyed and indexed as in
                        // toQuestionMultipleMany; if that map is null, options stays unset.
                        if ("multiple_one".equals(subQuestion.type)||"multiple_many".equals(subQuestion.type)) {
                            questionBigSpaces.isMultiple = true;
                            questionBigSpaces.isSpace = false;
                            questionBigSpaces.isSpaceClickQuestion = false;
                            if (subQuestion.options != null) {
                                LinkedTreeMap<String, String> optionsMap = (LinkedTreeMap<String, String>) subQuestion.options;

                                List<QuestionBigSpaces.OptionsBean> optionsBeans = new ArrayList<>();
                                int optionIndex = 0;
                                for (Map.Entry<String, String> entry : optionsMap.entrySet()) {
                                    QuestionBigSpaces.OptionsBean optionsBean = new QuestionBigSpaces.OptionsBean();
                                    optionsBean.index = optionIndex;
                                    optionsBean.isTextInput = false;
                                    optionsBean.key = entry.getKey();
                                    optionsBean.name = entry.getValue();
                                    optionsBeans.add(optionsBean);
                                    optionIndex++;
                                }
                                questionBigSpaces.options = optionsBeans;
                            }
                        } else if ("empty_spaces".equals(subQuestion.type)) {
                            questionBigSpaces.isMultiple = false;
                            questionBigSpaces.isSpace = true;
                            // The check uses the parent's text, not the sub-question's, and needs
                            // that text to be non-null.
                            if (this.text.contains("yswEmptys")) {
                                questionBigSpaces.isSpaceClickQuestion = true;
                            } else {
                                questionBigSpaces.isSpaceClickQuestion = false;
                            }
                            if (subQuestion.input_type != null) {
                                List<QuestionBigSpaces.OptionsBean> optionsBeans = new ArrayList<>();
                                if (subQuestion.input_type instanceof List) {
                                    List<Object> inputTypes = (ArrayList<Object>) subQuestion.input_type;
                                    for (int i = 0; i < inputTypes.size(); i++) {
                                        QuestionBigSpaces.OptionsBean optionsBean = new QuestionBigSpaces.OptionsBean();
                                        optionsBean.index = i;
                                        optionsBean.isTextInput = true;
                                        optionsBean.key = Constant.option_key[i];
                                        optionsBean.name = Constant.option_name[i];
                                        optionsBean.inputType = inputTypes.get(i) + "";
                                        optionsBeans.add(optionsBean);
                                    }
                                    questionBigSpaces.options = optionsBeans;
                                } else if (subQuestion.input_type instanceof LinkedTreeMap) {
                                    LinkedTreeMap<String, Object> inputTypeMap = (LinkedTreeMap<String, Object>) subQuestion.input_type;
                                    int i = 0;
                                    for (Map.Entry<String, Object> entry : inputTypeMap.entrySet()) {
                                        QuestionBigSpaces.OptionsBean optionsBean = new QuestionBigSpaces.OptionsBean();
                                        optionsBean.index = i;
                                        optionsBean.isTextInput = true;
                                        optionsBean.key = Constant.option_key[i];
                                        optionsBean.name = Constant.option_name[i];
                                        optionsBean.inputType = entry.getValue() + "";
                                        optionsBeans.add(optionsBean);
                                        i++;
                                    }
                                    questionBigSpaces.options = optionsBeans;
                                }
                            }
                        }
                        // Views of any other type are still added, with isMultiple, isSpace and
                        // options not set by this method.
                        bigSpaces.add(questionBigSpaces);
                    }
                }
                return bigSpaces;
            }

            /**
             * Typed target of the map-to-JSON round trip in toQuestionBigSpaces. It mirrors
             * QuestionLibBean's fields, but declares kp_ids as Object and subQuestions as int, and
             * adds kps.
             */
            public class SubQuestion {

                public String correct_type;
                public String difficulty;
                public Object empty_spaces_many_kp;
                public String kpids;
                public String text;
                public Object answer;
                public Object input_type;
                public Object options;
                public Object options_jiexi;
                public String kemu_id;
                public String jieda;
                public int empty_count;
                public String emptys_msg;
                public String fenxi;
                public int subQuestions;
                public String id;
                public Object options_kp;
                public Object relatekps;
                public String type;
                public Object kp_ids;
                public String zuotitime;
                public Object kps;
            }
        }
    }
}
