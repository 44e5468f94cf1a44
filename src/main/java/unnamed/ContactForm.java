package unnamed;

/**
 * The company contact shown by anti-theft (ANTITHEFT_COMPANY_INFO); INSTANCE is the default, no
 * company contact set.
 */
public class ContactForm {
    public static final ContactForm INSTANCE = new ContactForm();
}
