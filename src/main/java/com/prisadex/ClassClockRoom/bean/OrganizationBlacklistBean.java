/*
 * Holds a list of entries, each an id, a name and a logo address, all read-only through getters;
 * the list is null until filled.
 */
package com.prisadex.ClassClockRoom.bean;

import com.prisadex.ClassClockRoom.bean.base.BaseEntity;

import java.util.List;

/**
 * The organizations an organization keeps out.
 */
public class OrganizationBlacklistBean extends BaseEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The id identifies the organization, while name and logo are display values.
         */
        private String id;
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
