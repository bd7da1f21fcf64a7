package com.ixnolor.android.data.storage;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm migration steps.
 * <p>
 * Each step falls through to the next in-line, so an old schema
 * is migrated through every later step in turn.
 */
class RealmMigration implements io.realm.RealmMigration {

    RealmMigration() {
        // Default constructor
    }

    /**
     * The schema is fetched lazily the first time any step needs it and then shared by the
     * remaining steps.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = null;

        // Options: store user test password flag
        if (oldVersion < 3) {
            schema = realm.getSchema();

            // Options
            schema.get("Options")
                    .addField("test_password", Boolean.class);

            oldVersion++;
        }

        // Course: unavailable flag
        if (oldVersion < 4) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Course
            schema.get("Course")
                    .addField("unavailable", boolean.class);

            oldVersion++;
        }

        // Profile: user permissions
        if (oldVersion < 5) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Add permissions field to Profile class
            schema.get("Profile")
                    .addRealmObjectField("permissions", schema.get("Permissions"));

            oldVersion++;
        }

        // Unit#hasBeenShuffled - whether the given unit's items array has been shuffled
        if (oldVersion < 6) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Unit
            schema.get("Unit")
                    .addField("hasBeenShuffled", Boolean.class);

            oldVersion++;
        }

        // Options#mandatoryAnswers - number of mandatory answers for unit items.
        if (oldVersion < 7) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Options
            schema.get("Options")
                    .addField("mandatoryAnswers", Integer.class);

            oldVersion++;
        }

        // Failed flag in CourseProgress
        if (oldVersion < 8) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            schema.get("CourseProgress")
                    .addField("failed", Integer.class);

            oldVersion++;
        }

        // Unit assignment, test password rename, course files count
        if (oldVersion < 9) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Unit Item - Assignment
            schema.get("Unit")
                    .addRealmObjectField("assignment", schema.get("Assignment"));

            // Options - Rename test password field
            schema.get("Options")
                    .renameField("test_password", "testPassword");

            // Course - Files count
            schema.get("Course")
                    .addField("filesCount", Integer.class);

            oldVersion++;
        }

        // Course - Stripped HTML Description
        if (oldVersion < 10) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Course - Stripped HTML Description
            schema.get("Course")
                    .addField("descriptionStripped", String.class);

            oldVersion++;
        }

        // Options - add test password salt field, remove authentication field
        if (oldVersion < 11) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            RealmObjectSchema options = schema.get("Options");
            options.addField("testPasswordSalt", String.class);
            // Removing the field drops its stored data for good.
            options.removeField("authentication");

            oldVersion++;
        }

        // User Terms and Conditions accepted
        if (oldVersion < 12) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Profile - Terms and Conditions complete
            schema.get("Profile")
                    .addField("termsAccepted", boolean.class);

            oldVersion++;
        }

        // Unit Rules and Permissions fields
        if (oldVersion < 13) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // UnitRules - Completion Rules
            RealmObjectSchema unitRules = schema.get("UnitRules")
                    .addField("completionRules", String.class)
                    .addField("scoreCalculation", String.class);

            // RequiredUnit
            RealmObjectSchema requiredUnit = schema.create("RequiredUnit");

            // Both lists point to the RequiredUnit type created just above, so it must be created
            // first.
            unitRules.addRealmListField("completeUnits", requiredUnit)
                    .addRealmListField("scoreUnits", requiredUnit);

            // Permissions
            schema.get("Permissions")
                    .addField("domainStatisticsView", Boolean.class)
                    .addField("domainUsersView", Boolean.class)
                    .addField("domainUserView", Boolean.class)
                    .addField("userEventsView", Boolean.class);

            oldVersion++;
        }

        // Last viewed unit ID
        if (oldVersion < 14) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Course - Last Viewed unit ID
            schema.get("Course")
                    .addField("lastViewedUnitId", Integer.class);

            oldVersion++;
        }

        // User formatted name.
        if (oldVersion < 15) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Profile
            schema.get("Profile")
                    .addField("formattedName", String.class);

            oldVersion++;
        }

        // Recent Search Queries.
        if (oldVersion < 16) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // RecentSearch
            schema.create("RecentSearch")
                    .addField("uniqueId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("query", String.class)
                    .addField("searchContext", String.class)
                    .addField("timestamp", long.class);

            oldVersion++;
        }

        // Unit compatibility
        if (oldVersion < 17) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Compatibility
            RealmObjectSchema compatibility = schema.create("Compatibility")
                    .addField("url", String.class);

            // Unit
            RealmObjectSchema unitSchema = schema.get("Unit");

            // Guarded so that a Unit schema that already has compatibility does not fail on a
            // duplicate field.
            if (!unitSchema.hasField("compatibility")) {
                unitSchema.addRealmObjectField("compatibility", compatibility);
            }

            oldVersion++;
        }

        // Prerequisite rule sets
        if (oldVersion < 18) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // Prerequisite - Unit Rules
            RealmObjectSchema prerequisite = schema.get("Prerequisite");
            // The Prerequisite type must already exist here; this step only extends it.
            prerequisite.addField("ruleSet", Integer.class);

            // Unit - Prerequisite
            schema.get("UnitRules")
                    .addRealmListField("prerequisiteRuleSets", prerequisite);
            oldVersion++;
        }

        // Webinar url and earliest join time of ILT sessions
        if (oldVersion < 19) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // IltSession 'webinarUrl'
            RealmObjectSchema iltSession = schema.get("IltSession");

            iltSession.addField("webinarUrl", String.class);
            iltSession.addField("earliestJoinTimestamp", Long.class);

            oldVersion++;
        }

        // Sync timer and repeatable-when options
        if (oldVersion < 20) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // add user's properties
            RealmObjectSchema user = schema.get("Options");
            user.addField("syncTimer", Boolean.class);
            user.addField("repeatableWhen", String.class);

            oldVersion++;
        }

        // Playback speed option
        if (oldVersion < 21) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // add user's properties
            RealmObjectSchema user = schema.get("Options");
            user.addField("showSpeed", Boolean.class);

            oldVersion++;
        }

        // Captions
        if (oldVersion < 22) {
            if (schema == null) {
                schema = realm.getSchema();
            }

            // caption entry - unit caption tracks
            RealmObjectSchema captionEntry = schema.create("CaptionEntry")
                .addField("fileId", Integer.class)
                .addField("url", String.class);

            // captions object
            RealmObjectSchema captions = schema.create("Captions")
                .addField("show", Boolean.class)
                .addRealmListField("entries", captionEntry);

            // add captions on options
            schema.get("Options").addRealmObjectField("captions", captions);

            // increment db version
            oldVersion++;
        }

        // Course availability windows
        if (oldVersion < 23) {
            // Last step: oldVersion is not incremented here, so a new step must add that increment
            // and RealmManager's schemaVersion must be raised to match.
            if (schema == null) {
                schema = realm.getSchema();
            }

            RealmObjectSchema availability = schema.create("Availability")
                .addField("fromTimestamp", Long.class)
                .addField("toTimestamp", Long.class)
                .addField("retainWhenCompleted", Boolean.class);

            RealmObjectSchema course = schema.get("Course");
            // Guarded so that a Course schema that already has availability does not fail on a
            // duplicate field.
            if (!course.hasField("availability")) {
                course.addRealmObjectField("availability", availability);
            }
        }
    }
}
