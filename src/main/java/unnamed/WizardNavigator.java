/*
 * Assembles key/value messages with MessageBuilder and flushes them under a target name.
 * startWizard sends the wizard and step page classes at once. Each builder class wraps its own
 * MessageBuilder, and put calls can be chained. start flushes the message under the name taken
 * from its argument.
 */
package unnamed;

public class WizardNavigator {
    public static WizardPageBuilder wizardPage() {
        return new WizardPageBuilder();
    }

    public static StepPageBuilder stepPage() {
        return new StepPageBuilder();
    }

    public static void startWizard(final Class<?> wizardPageClass, final Class<?> stepPageClass) {
        // Both classes go into one message that is flushed at once with an empty name.
        MessageBuilder builder = MessageBuilder.createWithCapacity(256);
        builder.put("wizard_page", wizardPageClass);
        builder.put("step_page", stepPageClass);
        builder.flush("");
    }

    public static class WizardPageBuilder {
        public MessageBuilder builder;

        public WizardPageBuilder() {
            builder = MessageBuilder.createWithCapacity(64);
        }

        /**
         * Returns this for chaining; call start last, since it flushes the collected pairs.
         */
        public WizardPageBuilder put(String key, Object value) {
            builder.put(key, value);
            return this;
        }

        public void start(NamedValue2 serializable) {
            // The flush name comes from NamedValue2.getText.
            builder.flush(serializable.getText());
        }
    }

    public static class StepPageBuilder {
        public MessageBuilder builder;

        public StepPageBuilder() {
            builder = MessageBuilder.createWithCapacity(512);
        }

        public StepPageBuilder put(String key, Object value) {
            builder.put(key, value);
            return this;
        }

        public void start(StepPageTarget serializable) {
            // The flush name comes from StepPageTarget.getName.
            builder.flush(serializable.getName());
        }
    }
}
