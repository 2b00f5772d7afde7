/*
 * Has no setters or constructor, so values exist only when filled by deserialization. getCourse
 * returns null when the field was absent. RvPackagelistAdapter shows each entry's title.
 */
package com.valrira.primaryscience.bean;

import java.util.List;

/**
 * 增值包里的课程
 */
public class PackageHostBean {
    private List<CourseEntity> course;

    public List<CourseEntity> getCourse() {
        return course;
    }

    public static class CourseEntity {
        private String id;
        private String sid;
        private String title;

        public String getId() {
            return id;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }
    }
}
