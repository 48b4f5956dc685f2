/*
 * Top-level FAQ holder: a list of category groups, each a FAQCategoryOutput with its own items.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class FAQLsitOutput {

  private List<FAQCategoryOutput> FAQList;

  public List<FAQCategoryOutput> getFAQList() {
    return FAQList;
  }

  public void setFAQList(List<FAQCategoryOutput> FAQList) {
    this.FAQList = FAQList;
  }
}
