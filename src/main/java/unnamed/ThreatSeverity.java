/*
 * Six severity levels with no fields or methods; only their names and declaration order tell them
 * apart.
 */
package unnamed;

public  enum ThreatSeverity
{
    UNDEFINED,

    ATTENTION_REQUIRED,

    SECURITY_RISK,

    INFORMATION,

    NORMAL,

    NONE,
}
