/*
 * Queues paged radio searches on a RequestQueue and runs each one through
 * LogoUploader.searchRadios with the current keyword. requestPage builds a SearchRequest and
 * enqueues it; execute then carries out each item. The anonymous ResponseCallback casts each
 * result to JsonData and passes it, with the more flag, to the ResultCallback. setKeyword changes
 * which keyword later executions use.
 */
package app.radio;

import com.brivano.objet.JsonData;

import service.api.RequestQueue;

public class RadioPageLoader extends RequestQueue {
    String category;
    LogoUploader host;
    String keyword;

    public class SearchRequest extends RequestQueue.QueueItem {
        public int page;
        public String region;
        String genre;
        String language;
        String country;
        String tag;

        @Override
        public boolean canMerge(RequestQueue.QueueItem queueItem) {
            // Items with equal codes always report true. When the codes differ, the other item is
            // cast to SearchRequest and its string fields are compared with equals, so a null
            // region, genre or country on this item throws NullPointerException.
            if (this.code != queueItem.code) {
                SearchRequest other = (SearchRequest) queueItem;
                if (this.region.equals(other.region) && this.genre.equals(other.genre) && this.country.equals(other.country) && this.tag.equals(other.tag)) {
                    return false;
                }
            }
            return true;
        }
    }

    public RadioPageLoader(LogoUploader logoUploader, String str, String str2, RequestQueue.QueueListener queueListener, final ResultCallback resultCallback) {
        super(queueListener, new RequestQueue.ResponseCallback() {
            @Override
            public void onResult(int i, Object obj, boolean more) {
                // The queue result is cast to JsonData, which requires searchRadios to return
                // JsonData or null.
                resultCallback.onSuccess((JsonData) obj, more);
            }

            @Override
            public void onError(String str3, int i) {
                resultCallback.onError(str3);
            }
        });
        this.host = logoUploader;
        this.keyword = str2;
        this.category = str;
    }

    @Override
    public Object execute(RequestQueue.QueueItem queueItem) {
        LogoUploader logoUploader = this.host;
        String str = this.keyword;
        // describe() comes from the QueueItem base class and is passed as the second argument of
        // searchRadios, in front of the item's region and page.
        String description = queueItem.describe();
        SearchRequest searchRequest = (SearchRequest) queueItem;
        return logoUploader.searchRadios(str, description, searchRequest.region, searchRequest.page, false, searchRequest.genre, searchRequest.language, searchRequest.country, searchRequest.tag);
    }

    public void requestPage(int page, String description, int i, String str, String str2, String str3, String str4) {
        // With an empty keyword nothing is queued and no callback fires. The keyword must not be
        // null, because isEmpty would then throw.
        if (this.keyword.isEmpty()) {
            return;
        }
        SearchRequest searchRequest = new SearchRequest();
        // The first argument becomes the item's code, the second its region and the third its
        // page. For example, requestPage(2, "eu", 5, …) queues code 2, region "eu", page 5.
        searchRequest.code = page;
        searchRequest.region = description;
        searchRequest.page = i;
        searchRequest.genre = str;
        searchRequest.language = str2;
        searchRequest.country = str3;
        searchRequest.tag = str4;
        enqueue(searchRequest);
    }

    public void setKeyword(String str) {
        this.keyword = str;
    }

    public interface ResultCallback {
        void onSuccess(JsonData jsonData, boolean more);

        void onError(String str);
    }
}
