/*
 * Wraps whichever response-body converter Retrofit would use next, so that a body declaring zero
 * length converts to null instead of reaching the delegate; every other body is passed straight
 * through.
 */
package app.accounts;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public class NullSafeGsonConverterFactory extends Converter.Factory {

    private static Object readBody(Converter<ResponseBody, ?> delegate,
                                   ResponseBody responseBody) throws IOException {
        // Only an explicit 0 counts as empty; an unknown length (-1) still goes to the delegate.
        if (responseBody.contentLength() == 0) {
            return null;
        }

        return delegate.convert(responseBody);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        Converter<ResponseBody, ?> delegate =
                retrofit.nextResponseBodyConverter(this, type, annotations);
        return responseBody -> readBody(delegate, responseBody);
    }
}
