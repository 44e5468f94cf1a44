package unnamed;
public class ActiveUser {
}
