package unnamed;
public abstract class DeviceStatus {
}
