/*
 * Declares getters and setters for a stored model with many numbered properties, plus links to one
 * UnitRules record, one RetentionWindow record and a RealmList of UnitItem entries. Each getter
 * has a matching setter, though the two are listed in a different order. Nullability follows the
 * Java types: int, long and boolean properties always hold a value, while the Float, Integer,
 * String and link properties can be null.
 */
package io.realm;

import com.ixnolor.android.data.model.db.RetentionWindow;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.UnitRules;

public interface ModelRealmInterface {
    int getIntProperty1();

    String getStringProperty1();

    String getStringProperty2();

    int getIntProperty2();

    String getStringProperty3();

    /**
     * A boxed Float, unlike the primitive int, long and boolean properties, so callers have to
     * handle null before unboxing.
     */
    Float getFloatProperty();

    String getStringProperty4();

    int getIntProperty3();

    boolean isBooleanProperty1();

    String getStringProperty5();

    String getStringProperty6();

    int getIntProperty4();

    boolean isBooleanProperty2();

    String getStringProperty7();

    String getStringProperty8();

    String getStringProperty9();

    String getStringProperty10();

    String getStringProperty11();

    long getLongProperty1();

    String getStringProperty12();

    int getIntProperty5();

    String getStringProperty13();

    /**
     * Sets the single UnitRules link; getLessonRecord is its read side.
     */
    void setLessonRecord(UnitRules lessonRecord);

    void setUserRecord(RetentionWindow userRecord);

    void setFloatProperty(Float floatvalue);

    /**
     * Integer rather than int, so this property and IntegerProperty2 can be null, unlike
     * IntProperty1 through IntProperty6.
     */
    Integer getIntegerProperty1();

    boolean isBooleanProperty3();

    String getStringProperty14();

    long getLongProperty2();

    boolean isBooleanProperty4();

    String getStringProperty15();

    String getStringProperty16();

    /**
     * Exposes the UnitItem entries as a RealmList; setItemList takes a whole list, not single
     * items.
     */
    RealmList<UnitItem> getItemList();

    UnitRules getLessonRecord();

    long getLongProperty3();

    long getLongProperty4();

    int getIntProperty6();

    RetentionWindow getUserRecord();

    String getStringProperty17();

    Integer getIntegerProperty2();

    void setItemList(RealmList<UnitItem> itemList);

    void setBooleanProperty1(boolean booleanProperty1);

    void setIntegerProperty1(Integer integerProperty1);

    void setBooleanProperty2(boolean booleanProperty12);

    void setLongProperty1(long longProperty1);

    void setIntegerProperty2(Integer integerProperty2);

    void setStringProperty1(String stringProperty1);

    void setBooleanProperty3(boolean booleanProperty2);

    void setIntProperty1(int intProperty1);

    void setLongProperty2(long longProperty2);

    void setStringProperty2(String stringProperty2);

    void setBooleanProperty4(boolean booleanProperty3);

    void setIntProperty2(int intProperty2);

    void setLongProperty3(long longProperty3);

    void setStringProperty3(String stringProperty3);

    void setIntProperty3(int intProperty3);

    void setLongProperty4(long longProperty4);

    void setStringProperty4(String stringProperty4);

    void setIntProperty4(int intProperty4);

    void setStringProperty5(String stringProperty5);

    void setIntProperty5(int intProperty5);

    void setStringProperty6(String stringProperty6);

    void setIntProperty6(int intProperty6);

    void setStringProperty7(String stringProperty7);

    void setStringProperty8(String stringProperty8);

    void setStringProperty9(String stringProperty9);

    void setStringProperty10(String stringProperty10);

    void setStringProperty11(String stringProperty11);

    void setStringProperty12(String stringProperty12);

    void setStringProperty13(String stringProperty13);

    void setStringProperty14(String stringProperty14);

    void setStringProperty15(String stringProperty15);

    void setStringProperty16(String stringProperty16);

    void setStringProperty17(String stringProperty17);
}
