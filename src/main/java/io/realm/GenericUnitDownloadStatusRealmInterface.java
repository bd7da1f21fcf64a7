/*
 * Declares a getter and a setter for each of sixteen stored fields, with the setters grouped apart
 * from the getters rather than paired. The types fix what each field can hold. Integer, Long and
 * String values may be null, while status, orderWithinCourse and the four boolean flags are
 * primitives that always carry a value.
 */
package io.realm;

/**
 * Field accessors of UnitDownloadStatus, each reading or writing one stored field.
 */
public interface GenericUnitDownloadStatusRealmInterface {
    String realmGet$filePath();
    Integer realmGet$downloadPercent();
    /**
     * Unlike priority and downloadPercent, these two int getters can never return null.
     */
    int realmGet$status();
    int realmGet$orderWithinCourse();
    Integer realmGet$priority();
    void realmSet$fileSize(Long fileSize);
    void realmSet$status(int status);
    void realmSet$orderWithinCourse(int orderWithinCourse);
    void realmSet$stub(boolean stub);
    void realmSet$unitId(Integer unitId);
    void realmSet$hasDeterminedUrl(boolean hasDeterminedUrl);
    void realmSet$groupId(Integer groupId);
    void realmSet$url(String url);
    void realmSet$supportsDownloadableContent(boolean supportsDownloadableContent);
    void realmSet$downloadPercent(Integer downloadPercent);
    void realmSet$uuid(String uuid);
    void realmSet$requiresPostProcessing(boolean requiresPostProcessing);
    void realmSet$priority(Integer priority);
    void realmSet$groupUuid(String groupUuid);
    void realmSet$fileId(String fileId);
    void realmSet$filePath(String filePath);
    Integer realmGet$unitId();
    boolean realmGet$stub();
    String realmGet$url();
    Long realmGet$fileSize();
    boolean realmGet$hasDeterminedUrl();
    boolean realmGet$supportsDownloadableContent();
    boolean realmGet$requiresPostProcessing();
    String realmGet$uuid();
    Integer realmGet$groupId();
    String realmGet$groupUuid();
    String realmGet$fileId();
}
