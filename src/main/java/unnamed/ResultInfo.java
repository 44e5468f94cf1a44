/*
 * Plain result record holding a url, title, summary, message, code and count. Its private setters
 * are reached through the nested Builder, whose chained with* methods call them on a single
 * ResultInfo created in the Builder's constructor. build returns that same object, so repeated
 * builds share one instance, and with* calls made after build change the instance already handed
 * out.
 */
package unnamed;

public class ResultInfo {

    public String url;
    public String summary;
    public String title;
    public int code;
    public int count;
    public String message;

    public static class Builder {

        /**
         * Created once in the constructor and never replaced, so every build call on one builder
         * returns the same object.
         */
        public ResultInfo result;

        public Builder() {
            this.result = new ResultInfo();
        }

        public ResultInfo build() {
            return this.result;
        }

        public Builder withCode(int code) {
            this.result.setCode(code);
            return this;
        }

        public Builder withCount(int count) {
            this.result.setCount(count);
            return this;
        }

        public Builder withMessage(String message) {
            this.result.setMessage(message);
            return this;
        }

        public Builder withSummary(String summary) {
            this.result.setSummary(summary);
            return this;
        }

        public Builder withTitle(String title) {
            this.result.setTitle(title);
            return this;
        }

        public Builder withUrl(String url) {
            this.result.setUrl(url);
            return this;
        }

    }

    public int getCode() {
        return this.code;
    }

    public int getCount() {
        return this.count;
    }

    public String getMessage() {
        return this.message;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Private, yet callable from the nested Builder, because Java lets nested classes use the
     * outer class's private members.
     */
    private void setCode(int code) {
        this.code = code;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private void setSummary(String summary) {
        this.summary = summary;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setUrl(String url) {
        this.url = url;
    }


}
