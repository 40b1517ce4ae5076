/*
 * Groups search results into six typed sections: article, audio, video, activity, book and toy.
 * Each section has a search type number, a title and an item list. The per-section getters create
 * a missing section or list on demand, so getAllNotEmptySubResult can check sizes without null
 * checks. Calling any of them therefore changes the object, filling null fields with empty
 * containers.
 */
package com.norritra.greenlightpi.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchResultData {
    public SearchSubResult<HomeRecommendModel> article;
    public SearchSubResult<FInstructorModel> audio;
    public SearchSubResult<FInstructorModel> video;
    public SearchSubResult<StoreActivityModelsBean> activity;
    public SearchSubResult<BookListBean> book;
    public SearchSubResult<BookListBean> toy;
    public static class SearchSubResult<T>{
        public int searchType;
        public String title;
        public List<T> data;
    }

    /**
     * Searches only the non-empty sections, so a type whose section is empty or absent returns
     * null. If two sections share a type, the earlier one in the fixed order article, audio,
     * video, activity, book, toy is returned, because the sort is stable.
     */
    public SearchSubResult getSubResultBySearchType(int searchType){
        for (SearchSubResult subResult:getAllNotEmptySubResult()){
            if(subResult.searchType == searchType) return subResult;
        }
        return null;
    }

    public List<SearchSubResult> getAllNotEmptySubResult(){
        List<SearchSubResult> subs = new ArrayList<>();
        // Each size check goes through a getter, which also creates the section if it is null.
        if(getArticleList().size()>0) subs.add(article);
        if(getAudioList().size()>0) subs.add(audio);
        if(getVideoList().size()>0) subs.add(video);
        if(getActivityList().size()>0) subs.add(activity);
        if(getBookList().size()>0) subs.add(book);
        if(getToyList().size()>0) subs.add(toy);
        // Orders the sections by ascending search type. For example, sections with types 3, 1 and
        // 2 come out as 1, 2, 3.
        Collections.sort(subs, new Comparator<SearchSubResult>() {
            @Override
            public int compare(SearchSubResult o1, SearchSubResult o2) {
                return o1.searchType-o2.searchType;
            }
        });
        return subs;
    }

    public List<HomeRecommendModel> getArticleList(){
        // A section created here has searchType 0 and a null title. It becomes visible only if
        // items are later added to its list.
        if(article==null) article = new SearchSubResult<>();
        if(article.data==null) article.data = new ArrayList<>();
        return article.data;
    }
    public List<FInstructorModel> getAudioList(){
        if(audio==null) audio = new SearchSubResult<>();
        if(audio.data==null) audio.data = new ArrayList<>();
        return audio.data;
    }
    public List<FInstructorModel> getVideoList(){
        if(video==null) video = new SearchSubResult<>();
        if(video.data==null) video.data = new ArrayList<>();
        return video.data;
    }
    public List<StoreActivityModelsBean> getActivityList(){
        if(activity==null) activity = new SearchSubResult<>();
        if(activity.data==null) activity.data = new ArrayList<>();
        return activity.data;
    }
    public List<BookListBean> getBookList(){
        if(book==null) book = new SearchSubResult<>();
        if(book.data==null) book.data = new ArrayList<>();
        return book.data;
    }
    public List<BookListBean> getToyList(){
        if(toy==null) toy = new SearchSubResult<>();
        if(toy.data==null) toy.data = new ArrayList<>();
        return toy.data;
    }
}
