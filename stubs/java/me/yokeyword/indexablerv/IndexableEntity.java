// Stand-in for IndexableRecyclerView's IndexableEntity: the field a row is indexed and sorted by.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
