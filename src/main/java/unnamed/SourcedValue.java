package unnamed;

/**
 * value is fixed at construction, while source can be replaced through setSource.
 */
public class SourcedValue {
    public FileOperationError source;
    public String value;

    public SourcedValue(FileOperationError source, String value)
    {
        this.source = source;
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    public FileOperationError getSource()
    {
        return source;
    }

    public void setSource(FileOperationError source)
    {
        this.source = source;
    }
}
