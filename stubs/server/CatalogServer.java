// Stand-in for the catalog server, which can't be had here: a MockWebServer Dispatcher that answers
// Api's calls from the titles of the addons it holds, and logs each request.
package server;

import com.belvarel.maps.Models.InitialRequest;
import com.belvarel.maps.Models.ListItem;
import com.belvarel.maps.Models.PaginatedResponse;
import com.google.gson.Gson;
import java.util.ArrayList;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class CatalogServer extends Dispatcher {
    final String[] titles;

    public CatalogServer(String... titles) {
        this.titles = titles;
    }

    public MockResponse dispatch(RecordedRequest request) {
        System.out.println(request.getRequestLine() + "\n" + request.getHeaders() + request.getBody().clone().readUtf8());
        HttpUrl url = request.getRequestUrl();
        if (url.encodedPath().endsWith("/inform")) {
            return new MockResponse();
        }
        String page = url.queryParameter("page"), query = url.queryParameter("query");
        PaginatedResponse<ListItem.Addon> response = url.encodedPath().endsWith("/addons") ? new PaginatedResponse<>() : new InitialRequest<>();
        response.data = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            if (query == null || titles[i].toLowerCase().contains(query.toLowerCase())) {
                ListItem.Addon addon = new ListItem.Addon();
                addon.id = i + 1;
                addon.title = titles[i];
                response.data.add(addon);
            }
        }
        int size = response.data.size();
        response.current_page = page == null ? 1 : Integer.parseInt(page);
        response.last_page = Math.max(1, (size + 9) / 10);
        response.data = response.data.subList(Math.min(response.current_page * 10 - 10, size), Math.min(response.current_page * 10, size));
        return new MockResponse().setBody(new Gson().toJson(response));
    }
}
