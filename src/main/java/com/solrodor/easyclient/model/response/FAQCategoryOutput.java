/*
 * Groups FAQ entries under one category: an Integer category and its position, a name, and a list
 * of FAQOutput items. Each FAQOutput repeats Category, CategoryIndex and CategoryName. Nothing
 * here checks that those match the enclosing group.
 */
package com.solrodor.easyclient.model.response;

import java.util.List;

public class FAQCategoryOutput {

  private Integer Category;
  private Integer CategoryIndex;
  private String CategoryName;
  private List<FAQOutput> FAQList;

  public Integer getCategory() {
    return Category;
  }

  public Integer getCategoryIndex() {
    return CategoryIndex;
  }

  public String getCategoryName() {
    return CategoryName;
  }

  public List<FAQOutput> getFAQList() {
    return FAQList;
  }

  public void setCategory(Integer Category) {
    this.Category = Category;
  }

  public void setCategoryIndex(Integer CategoryIndex) {
    this.CategoryIndex = CategoryIndex;
  }

  public void setCategoryName(String CategoryName) {
    this.CategoryName = CategoryName;
  }

  public void setFAQList(List<FAQOutput> FAQList) {
    this.FAQList = FAQList;
  }
}
