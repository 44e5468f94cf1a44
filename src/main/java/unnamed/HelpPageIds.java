package unnamed;

/**
 * Help pages of anti-phishing.
 */
public interface HelpPageIds {
    PagePath ANTIPHISHING = new PagePath("antiphishing.htm");
}
