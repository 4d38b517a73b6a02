package com.pelmetor.yueru.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 服务器返回的统一结构：ErrorCode（"00" 为成功）、ErrorMsg、Flag、ObjectData（单个对象）、total 和 rows（列表）。
 * JSON names are the field names, as in RowsIsObjectModel.
 * <p>
 * Parsed as ResultModel&lt;X&gt; (the new screens), rows is a List&lt;X&gt;. Parsed raw with
 * gson.fromJson(json, ResultModel.class) (the old screens), rows is whatever the server sent, kept
 * as a JsonElement, so an object is fine too; the old screens write it back with gson.toJson and
 * parse that into their own type.
 */
@JsonAdapter(ResultModel.RowsAdapterFactory.class)
public class ResultModel<T> implements Serializable {

    public String ErrorCode;
    public String ErrorMsg;
    public boolean Flag;
    public T ObjectData;
    public String returnURL;
    public int total;
    /**
     * List&lt;T&gt; when T is known, the raw JsonElement otherwise (see RowsAdapterFactory).
     */
    public Object rows;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public boolean isFlag() {
        return Flag;
    }

    public T getObjectData() {
        return ObjectData;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Typed callers get List&lt;T&gt; (the cast happens at their call site). The "Object &amp;" bound
     * makes the erased return type Object, so a raw caller that reads an object-valued rows into
     * an Object variable gets it without a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <R extends Object & List<T>> R getRows() {
        return (R) rows;
    }

    /**
     * Reads the body as a tree, lets Gson's reflective adapter fill every field but rows, then
     * fills rows: as List&lt;T&gt; when the type argument is known, else as the JsonElement itself.
     */
    static class RowsAdapterFactory implements TypeAdapterFactory {
        @Override
        public <M> TypeAdapter<M> create(final Gson gson, TypeToken<M> type) {
            final TypeAdapter<M> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            final Type listType = type.getType() instanceof ParameterizedType
                    ? TypeToken.getParameterized(List.class,
                    ((ParameterizedType) type.getType()).getActualTypeArguments()[0]).getType()
                    : null;
            return new TypeAdapter<M>() {
                @Override
                public void write(JsonWriter out, M value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public M read(JsonReader in) throws IOException {
                    JsonElement tree = elementAdapter.read(in);
                    JsonElement rows = tree.isJsonObject() ? tree.getAsJsonObject().remove("rows") : null;
                    M model = delegate.fromJsonTree(tree);
                    if (model != null && rows != null && !rows.isJsonNull()) {
                        ((ResultModel<?>) model).rows = listType != null ? gson.fromJson(rows, listType) : rows;
                    }
                    return model;
                }
            };
        }
    }
}
