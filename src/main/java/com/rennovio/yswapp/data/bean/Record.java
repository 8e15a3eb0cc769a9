/*
 * Holds a list of answered questions (DataBean) and turns it into RecordQuestion objects through
 * toRecordQuestion. The raw fields answer, user_answer, options and is_correct_many_empty are
 * typed Object and inspected with instanceof, covering the shapes Gson gives an untyped field:
 * ArrayList for a JSON array, LinkedTreeMap for a JSON object, Double for a number and String for
 * text. toRecordQuestion switches on each entry's type, handling "multiple_one", "multiple_many"
 * and "empty_spaces", and sortLinkedTreeMap orders map-shaped blank answers numerically before
 * they are paired with their correctness flags.
 */
package com.rennovio.yswapp.data.bean;

import com.google.gson.internal.LinkedTreeMap;
import com.rennovio.yswapp.common.Constant;
import com.ralvirix.app.baselibrary.common.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Record extends BaseBean {
    public Object logId;
    public int recordsTotal;
    /**
     * When data is null, toRecordQuestion returns an empty list.
     */
    public List<DataBean> data;


    /**
     * Builds one RecordQuestion per DataBean in list order; isHiddenFeedback picks jiexi (true) or
     * jieda (false) as the analysis and is also copied into isHiddenFeedback and
     * isShowErrorQuestionButton. Entries whose type matches none of the three cases are still
     * added, with answer "" and default flags. type must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    public List<RecordQuestion> toRecordQuestion(boolean isHiddenFeedback) {
        List<RecordQuestion> recordQuestions = new ArrayList<>();
        if (this.data != null) {
            int i = 1;
            for (DataBean bean : this.data) {
                RecordQuestion recordQuestion = new RecordQuestion();
                recordQuestion.title = bean.text;
                recordQuestion.analysis = isHiddenFeedback ? bean.jiexi : bean.jieda;
                // A 1-based string from the loop counter, so the third entry gets "3" whatever
                // bean.index holds.
                recordQuestion.index = "" + i;
                i++;
                recordQuestion.time = bean.taken_time;
                recordQuestion.result = bean.is_correct;
                recordQuestion.isHiddenFeedback = isHiddenFeedback;
                recordQuestion.isShowErrorQuestionButton = isHiddenFeedback;
                // Assigned to recordQuestion.answer after the switch, so types that set nothing
                // keep "".
                String answer = "";
                // Every question gets needExplain false and showExplain true before the
                // type-specific flags.
                recordQuestion.needExplain = false;
                recordQuestion.showExplain = true;

                switch (bean.type) {
                    // Single choice: isMultiple is set true here as in multiple_many, and isSpace
                    // false.
                    case "multiple_one":
                        recordQuestion.isSpace = false;
                        recordQuestion.isMultiple = true;
                        // For a one-element list such as ["B"], answer becomes "B"; a map-shaped
                        // answer is kept as the JSON text JsonUtil.toJson returns.
                        if (bean.answer != null) {
                            if (bean.answer instanceof List) {
                                for (int j = 0; j < ((ArrayList) bean.answer).size(); j++) {
                                    answer = (String) ((ArrayList) bean.answer).get(j);
                                }
                            } else if (bean.answer instanceof LinkedTreeMap) {
                                answer = JsonUtil.toJson(bean.answer);
                            }
                        }
                        // The user's choice is a list's strings joined in order, or the string
                        // itself; any other shape leaves it "".
                        String userAnswer = "";
                        if (bean.user_answer != null) {
                            if (bean.user_answer instanceof List) {
                                for (int j = 0; j < ((ArrayList) bean.user_answer).size(); j++) {
                                    userAnswer += (String) ((ArrayList) bean.user_answer).get(j);
                                }
                            } else if (bean.user_answer instanceof String) {
                                userAnswer = bean.user_answer.toString();
                            }

                        }

                        // Options are read only from a key-to-text map; each key is marked "1"
                        // when it equals answer and "-1" otherwise, so answer "B" over keys A and
                        // B gives A "-1" and B "1".
                        if (bean.options != null) {
                            if (bean.options instanceof LinkedTreeMap) {
                                LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) bean.options;
                                for (Map.Entry<String, String> entry : map.entrySet()) {
                                    String key = entry.getKey();
                                    String value = entry.getValue();
                                    // OptionsBean is an inner class of RecordQuestion, so it is
                                    // created through the question instance.
                                    RecordQuestion.OptionsBean optionsBean = recordQuestion.new OptionsBean();
                                    optionsBean.key = key;
                                    optionsBean.name = value;
                                    if (key.equals(answer)) {
                                        optionsBean.resultOptions = "1";
                                    } else {
                                        optionsBean.resultOptions = "-1";
                                    }
                                    recordQuestion.options.add(optionsBean);
                                }
                            }
                        }
                        recordQuestion.userAnswer = userAnswer;
                        break;
                    // Multiple choice: a list answer is joined in order, so ["A","C"] becomes
                    // "AC"; a map answer becomes its JSON text.
                    case "multiple_many":
                        recordQuestion.isSpace = false;
                        recordQuestion.isMultiple = true;
                        if (bean.answer != null) {
                            if (bean.answer instanceof List) {
                                for (int j = 0; j < ((ArrayList) bean.answer).size(); j++) {
                                    answer = answer + (String) ((ArrayList) bean.answer).get(j);
                                }
                            } else if (bean.answer instanceof LinkedTreeMap) {
                                answer = JsonUtil.toJson(bean.answer);
                            }
                        }
                        // Built like the single-choice user answer: list strings joined, or the
                        // string as is.
                        String userAnswer1 = "";
                        if (bean.user_answer != null) {
                            if (bean.user_answer instanceof List) {
                                for (int j = 0; j < ((ArrayList) bean.user_answer).size(); j++) {
                                    userAnswer1 += (String) ((ArrayList) bean.user_answer).get(j);
                                }
                            } else if (bean.user_answer instanceof String) {
                                userAnswer1 = bean.user_answer.toString();
                            }

                        }

                        if (bean.options != null) {
                            if (bean.options instanceof LinkedTreeMap) {
                                LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) bean.options;
                                for (Map.Entry<String, String> entry : map.entrySet()) {
                                    String key = entry.getKey();
                                    String value = entry.getValue();
                                    RecordQuestion.OptionsBean optionsBean = recordQuestion.new OptionsBean();
                                    optionsBean.key = key;
                                    optionsBean.name = value;
                                    // Each option scans the answer list and stops at the first
                                    // match: for ["A","C"], key "C" is set "-1" at j=0 and then
                                    // "1" at j=1, while key "B" ends "-1". When answer is not a
                                    // list, or is an empty list, resultOptions stays null.
                                    if (bean.answer != null) {
                                        if (bean.answer instanceof List) {
                                            for (int j = 0; j < ((ArrayList) bean.answer).size(); j++) {
                                                if(key.equals((String) ((ArrayList) bean.answer).get(j))){
                                                    optionsBean.resultOptions = "1";
                                                    break;
                                                }else {
                                                    optionsBean.resultOptions = "-1";
                                                }
                                            }
                                        }
                                    }
                                    recordQuestion.options.add(optionsBean);
                                }
                            }
                        }
                        recordQuestion.userAnswer = userAnswer1;
                        break;
                    case "empty_spaces":

                        recordQuestion.isSpace = true;
                        recordQuestion.isMultiple = false;
                        // Fill-in blanks: a list answer becomes each entry prefixed by "<br />",
                        // so ["x","y"] gives "<br />x<br />y", and a map answer ends as its JSON
                        // text.
                        if (bean.answer != null) {
                            if (bean.answer instanceof List) {
                                answer = "";
                                for (int j = 0; j < ((ArrayList) bean.answer).size(); j++) {
                                    answer += "<br />" + (String) ((ArrayList) bean.answer).get(j);
                                }
                            } else if (bean.answer instanceof LinkedTreeMap) {
                                LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) bean.answer;
                                for (Map.Entry<String, String> entry : map.entrySet()) {
                                    answer += "<br />" + entry.getValue();
                                }

                                answer = JsonUtil.toJson(bean.answer);
                            }
                        }
                        String blankAnswer = "";
                        // One EmptyAnswerBean per filled blank, in order; if user_answer is null
                        // or another shape the list stays empty and still replaces emptyAnswer.
                        List<RecordQuestion.EmptyAnswerBean> emptyAnswerBeans = new ArrayList<>();
                        if (bean.user_answer != null) {
                            if (bean.user_answer instanceof List) {
                                for (int j = 0; j < ((ArrayList) bean.user_answer).size(); j++) {
                                    // Prefixed with "<br />"; blankAnswer holds only the current
                                    // blank, not a running total.
                                    blankAnswer = "<br />" + (String) ((ArrayList) bean.user_answer).get(j);

                                    // Created through a fresh RecordQuestion because
                                    // EmptyAnswerBean is an inner class; the bean itself is only
                                    // stored in emptyAnswerBeans.
                                    RecordQuestion.EmptyAnswerBean emptyAnswerBean = new RecordQuestion().new EmptyAnswerBean();
                                    emptyAnswerBean.answer = blankAnswer;
                                    // Correctness of blank j comes from is_correct_many_empty: a
                                    // map is matched on the key "" + j (so "0" for the first
                                    // blank) and a list by position; a missing entry, a null field
                                    // or any other element type leaves isRight false.
                                    if (bean.is_correct_many_empty != null) {

                                        if (bean.is_correct_many_empty instanceof LinkedTreeMap) {
                                            LinkedTreeMap<String, Boolean> map = (LinkedTreeMap<String, Boolean>) bean.is_correct_many_empty;
                                            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                                                String key = entry.getKey();
                                                boolean value = entry.getValue();
                                                if (key.equals("" + j)) {
                                                    emptyAnswerBean.isRight = value;
                                                }
                                            }
                                        }
                                        else if(bean.is_correct_many_empty instanceof ArrayList){
                                            ArrayList<Object>  objects= (ArrayList<Object>) bean.is_correct_many_empty;
                                            if (objects.size() > j) {
                                                Object object=objects.get(j);
                                                // A list element may be a Boolean or a number; a
                                                // number counts as right only when it equals 1, so
                                                // 1.0 is true and 0.0 or 2.0 false.
                                                if(object instanceof  Boolean){
                                                    emptyAnswerBean.isRight= (boolean) object;
                                                }
                                                if(object instanceof  Double){
                                                    if(1==(Double)object){
                                                        emptyAnswerBean.isRight= true;
                                                    }else {
                                                        emptyAnswerBean.isRight= false;
                                                    }

                                                }
                                            }
                                        }
                                    }
                                    emptyAnswerBeans.add(emptyAnswerBean);
                                }
                            } else if (bean.user_answer instanceof LinkedTreeMap) {
                                LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) bean.user_answer;
                                // Keys are sorted as numbers, and j counts the position in that
                                // order, not the key value. For example, {"1":"B","21":"C"} gives
                                // blank 0 "B" and blank 1 "C", and correctness is looked up under
                                // "0" and "1".
                                LinkedTreeMap<String, String> sortedMap = sortLinkedTreeMap(map);
                                int j = 0;
                                for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                                    blankAnswer = "<br />" + entry.getValue();
                                    RecordQuestion.EmptyAnswerBean emptyAnswerBean = new RecordQuestion().new EmptyAnswerBean();
                                    emptyAnswerBean.answer = blankAnswer;


                                    if (bean.is_correct_many_empty != null) {

                                        if (bean.is_correct_many_empty instanceof LinkedTreeMap) {
                                            LinkedTreeMap<String, Boolean> correctMap = (LinkedTreeMap<String, Boolean>) bean.is_correct_many_empty;
                                            for (Map.Entry<String, Boolean> correctEntry : correctMap.entrySet()) {
                                                String correctKey = correctEntry.getKey();
                                                boolean value = correctEntry.getValue();

                                                // Matches only the exact text of j, so a key such as
                                                // "01" never matches and leaves isRight false.
                                                if (("" + j).equals(correctKey)) {
                                                    emptyAnswerBean.isRight = value;
                                                }
                                            }
                                        }
                                        else if(bean.is_correct_many_empty instanceof ArrayList){
                                            ArrayList<Object>  objects= (ArrayList<Object>) bean.is_correct_many_empty;
                                            if (objects.size() > j) {
                                                Object object=objects.get(j);
                                                if(object instanceof  Boolean){
                                                    emptyAnswerBean.isRight= (boolean) object;
                                                }
                                                if(object instanceof  Double){
                                                    if(1==(Double)object){
                                                        emptyAnswerBean.isRight= true;
                                                    }else {
                                                        emptyAnswerBean.isRight= false;
                                                    }

                                                }
                                            }
                                        }
                                    }


                                    emptyAnswerBeans.add(emptyAnswerBean);
                                    j++;
                                }
                            }
                        }
                        // Always replaces the default list, even when no blank was read.
                        recordQuestion.emptyAnswer = emptyAnswerBeans;

                        // Each option of a blank question takes resultOptions from the
                        // question-level is_correct string.
                        if (bean.options != null) {
                            if (bean.options instanceof LinkedTreeMap) {
                                LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) bean.options;
                                for (Map.Entry<String, String> entry : map.entrySet()) {
                                    String key = entry.getKey();
                                    String value = entry.getValue();
                                    RecordQuestion.OptionsBean optionsBean = recordQuestion.new OptionsBean();
                                    optionsBean.key = key;
                                    optionsBean.name = value;
                                    optionsBean.resultOptions = bean.is_correct;
                                    recordQuestion.options.add(optionsBean);
                                }
                            }
                        }

                        // For a list-shaped user answer on a title without "yswEmptys", userAnswer
                        // becomes a list of UserAnswer, each labelled by Constant.option_name at
                        // its position, so the list must not be longer than that array; otherwise
                        // userAnswer stays null for blank questions. title must be non-null here,
                        // since contains is called on it.
                        if (!recordQuestion.title.contains("yswEmptys") && bean.user_answer instanceof ArrayList) {
                            List<UserAnswer> userAnswers = new ArrayList<>();
                            ArrayList<String> emps = (ArrayList<String>) bean.user_answer;

                            for (int j = 0; j < emps.size(); j++) {
                                UserAnswer blankUserAnswer = new UserAnswer();
                                blankUserAnswer.index = Constant.option_name[j];
                                blankUserAnswer.text = emps.get(j);
                                userAnswers.add(blankUserAnswer);
                            }
                            recordQuestion.userAnswer = userAnswers;
                        }


                        break;
                }
                // Set after the switch so every branch, including unmatched types, stores its
                // computed answer.
                recordQuestion.answer = answer;
                recordQuestions.add(recordQuestion);

            }
        }
        return recordQuestions;
    }

    /**
     * Returns a copy ordered by number (shorter keys first, then as text), so keys "2", "10", "1"
     * come out as "1", "2", "10". The input map is left unchanged.
     */
    private LinkedTreeMap<String, String> sortLinkedTreeMap(LinkedTreeMap<String, String> map) {
        LinkedTreeMap<String, String> result = new LinkedTreeMap<>();
        // Comparing by length first and then as text gives numeric order for digit-only keys
        // without leading zeros: "2" comes before "10" because it is shorter, and "10" before "21"
        // by text. A non-digit key also sorts by length, so "b" precedes "10"; distinct keys never
        // compare equal, so no entry is lost.
        Map<String, String> sortMap = new TreeMap<String, String>(
                new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.length() != o2.length() ? o1.length() - o2.length() : o1.compareTo(o2);
                    }
                });

        for (Map.Entry<String, String> entry : map.entrySet()) {
            sortMap.put(entry.getKey(), entry.getValue());
        }
        // Copied into a LinkedTreeMap, which iterates in insertion order, so callers see the
        // sorted order.
        for (String key : sortMap.keySet()) {
            result.put(key, sortMap.get(key));
        }
        return result;
    }

    /**
     * One answered question as received; type selects the branch in toRecordQuestion, text becomes
     * the title, and jiexi or jieda the analysis.
     */
    public  class DataBean {
        /**
         * qid : 3342
         * type : big_questions
         * text : [{"text": "<div class=\"notranslate\">How do plants make{BS} {A} of the special gases plants need?</div>", "value": "<div class=\"notranslate\">How do plants make{BS} {A} of the special gases plants need?</div>"}, {"text": "\r\n<div class=\"notranslate\">{BS} do plants do{BS} {B}?</div>", "value": "\r\n<div class=\"notranslate\">{BS} do plants do{BS} {B}?</div>"}]
         * running_speed : 0
         * is_correct : {"empty_1":true,"empty_2":true}
         * options : [{"value":"A","key":"A"},{"value":"B","key":"B"},{"value":"C","key":"C"},{"value":"D","key":"D"},{"value":"E","key":"E"},{"value":"F","key":"F"}]
         * index : 0
         * user_answer : {"1":"B","21":"C"}
         * emptys_msg :
         * original_user_answer : {"1":"B","21":"C"}
         * post_time : 16:54:09
         * start_time : 2017-12-12 16:54:06
         * row_index : 0
         * question_id : 300
         * taken_time : 3s
         * exam_id : 0
         * answer : {"1":"C","2":"B"}
         * wrong_cause :
         * jiexi : dsfsdf
         * jieda : sdf
         */


        public String qid;
        public String type;
        /**
         * A String here, copied unchanged into RecordQuestion.result and, for blank questions,
         * into each option's resultOptions.
         */
        public String is_correct;
        public int index;
        /**
         * May be a list of strings (joined, or one blank per element), a string, or a key-to-text
         * map of blanks; any other shape is ignored.
         */
        public Object user_answer;
        public String emptys_msg;
        public String original_user_answer;
        public String post_time;
        public String start_time;
        public String row_index;
        public String question_id;
        /**
         * Copied as is into RecordQuestion.time ("3s" in the sample).
         */
        public String taken_time;
        public String exam_id;
        /**
         * May be a list or a map; toRecordQuestion turns it into text differently for each type.
         */
        public Object answer;
        public String wrong_cause;
        public String jiexi;
        public String jieda;
        /**
         * Used only when it is a key-to-text map, giving one OptionsBean per entry in map order.
         */
        public Object options;
        public String text;
        /**
         * Per-blank correctness, either a map keyed "0", "1", ... or a list of Boolean or numeric
         * values.
         */
        public Object is_correct_many_empty;

    }
}
