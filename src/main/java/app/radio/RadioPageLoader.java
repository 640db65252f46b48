/*
 * Queues paged radio searches on a RequestQueue and runs each one through
 * LogoUploader.searchRadios with the current country code. requestPage builds a SearchRequest and
 * enqueues it; execute then carries out each item. The anonymous ResponseCallback casts each
 * result to JsonData and passes it, with the more flag, to the ResultCallback. setCountryCode
 * changes which country code later executions use.
 */
package app.radio;

import com.brivano.objet.JsonData;

import service.api.RequestQueue;

public class RadioPageLoader extends RequestQueue {
    String category;
    LogoUploader host;
    String countryCode;

    public class SearchRequest extends RequestQueue.QueueItem {
        public int categoryId;
        public String search;
        String tab;
        String cityId;
        String sort;
        String order;

        @Override
        public boolean canMerge(RequestQueue.QueueItem queueItem) {
            // Items with equal codes always report true. When the codes differ, the other item is
            // cast to SearchRequest and its string fields are compared with equals, so a null
            // search, tab or sort on this item throws NullPointerException.
            if (this.code != queueItem.code) {
                SearchRequest other = (SearchRequest) queueItem;
                if (this.search.equals(other.search) && this.tab.equals(other.tab) && this.sort.equals(other.sort) && this.order.equals(other.order)) {
                    return false;
                }
            }
            return true;
        }
    }

    public RadioPageLoader(LogoUploader logoUploader, String str, String countryCode, RequestQueue.QueueListener queueListener, final ResultCallback resultCallback) {
        super(queueListener, new RequestQueue.ResponseCallback() {
            @Override
            public void onResult(int i, Object result, boolean more) {
                // The queue result is cast to JsonData, which requires searchRadios to return
                // JsonData or null.
                resultCallback.onSuccess((JsonData) result, more);
            }

            @Override
            public void onError(String message, int i) {
                resultCallback.onError(message);
            }
        });
        this.host = logoUploader;
        this.countryCode = countryCode;
        this.category = str;
    }

    @Override
    public Object execute(RequestQueue.QueueItem queueItem) {
        SearchRequest searchRequest = (SearchRequest) queueItem;
        // describe() comes from the QueueItem base class and is passed as the second argument of
        // searchRadios, in front of the item's search text and category id.
        return this.host.searchRadios(this.countryCode, queueItem.describe(), searchRequest.search, searchRequest.categoryId, false, searchRequest.tab, searchRequest.cityId, searchRequest.sort, searchRequest.order);
    }

    public void requestPage(int page, String search, int categoryId, String tab, String cityId, String sort, String order) {
        // With an empty country code nothing is queued and no callback fires. The country code
        // must not be null, because isEmpty would then throw.
        if (this.countryCode.isEmpty()) {
            return;
        }
        SearchRequest searchRequest = new SearchRequest();
        // The page becomes the item's code. For example, requestPage(2, "rock", 5, …) queues
        // code 2, search "rock", category 5.
        searchRequest.code = page;
        searchRequest.search = search;
        searchRequest.categoryId = categoryId;
        searchRequest.tab = tab;
        searchRequest.cityId = cityId;
        searchRequest.sort = sort;
        searchRequest.order = order;
        enqueue(searchRequest);
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public interface ResultCallback {
        void onSuccess(JsonData jsonData, boolean more);

        void onError(String message);
    }
}
