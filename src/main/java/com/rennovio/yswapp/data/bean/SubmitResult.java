package com.rennovio.yswapp.data.bean;

public class SubmitResult extends BaseBean {

    // May arrive as a boolean or as an integer where 1 means true
    private Object isCorrect;

    public DataBean data;
    public boolean finished;
    public Object examType;


    /**
     * Only Boolean true or Integer 1 count as correct. Null, other numbers and other types give
     * false.
     */
    public boolean isCorrect() {
        boolean isCorrect;
        if (this.isCorrect instanceof Boolean) {
            isCorrect = (boolean) this.isCorrect;
        } else if (this.isCorrect instanceof Integer) {
            isCorrect = ((int) this.isCorrect) == 1;
        } else {
            isCorrect = false;
        }
        return isCorrect;
    }

    /**
     * Nested result that uses the same correctness rule as the outer object.
     */
    public class DataBean {
        // May arrive as a boolean or as an integer where 1 means true
        private Object isCorrect;

        public boolean finished;
        public String logId;

        public boolean isCorrect() {
            boolean isCorrect;
            if (this.isCorrect instanceof Boolean) {
                isCorrect = (boolean) this.isCorrect;
            } else if (this.isCorrect instanceof Integer) {
                isCorrect = ((int) this.isCorrect) == 1;
            } else {
                isCorrect = false;
            }
            return isCorrect;
        }
    }
}
