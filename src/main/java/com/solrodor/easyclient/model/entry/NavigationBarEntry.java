/*
 * Wraps a list of navigation bar rows as the Body of a ResponseBase envelope, with each row
 * defined by the nested static class below. Body is null until set.
 */
package com.solrodor.easyclient.model.entry;

import com.solrodor.easyclient.model.response.ResponseBase;

import java.util.List;

public class NavigationBarEntry extends ResponseBase {

    private List<NavigationBarOutput> Body;

    public List<NavigationBarOutput> getBody() {
        return Body;
    }

    public void setBody(List<NavigationBarOutput> Body) {
        this.Body = Body;
    }

    /**
     * Each row pairs an ImageUrl String, stored with no format check, with an IndexNo that is a
     * boxed Integer and so may be null.
     */
    public static class NavigationBarOutput {

        private String ImageUrl;
        private Integer IndexNo;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public Integer getIndexNo() {
            return IndexNo;
        }

        public void setIndexNo(Integer IndexNo) {
            this.IndexNo = IndexNo;
        }
    }
}
