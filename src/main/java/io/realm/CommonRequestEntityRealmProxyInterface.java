/*
 * Declares accessors for a request record: realmGet$/realmSet$ pairs for creation date,
 * description, request id, status and user id, plus short-named methods that take or return
 * RequestInitiator, RequestRequirements and String values.
 */
package io.realm;

import com.dorvilio.ukey.data.model.request.RequestInitiator;
import com.dorvilio.ukey.data.model.request.RequestRequirements;

import java.util.Date;

public interface CommonRequestEntityRealmProxyInterface {
    /**
     * a is overloaded by parameter type: this form takes a RequestInitiator, the next takes
     * RequestRequirements.
     */
    public void a(RequestInitiator initiator);

    public void a(RequestRequirements requirements);

    public void b(String value);

    public void c(String value);

    public String d();

    public RequestRequirements e();

    public void e(String value);

    public String f();

    public void f(String value);

    public void g(String value);

    public RequestInitiator k();

    public String m();

    public String n();

    public String o();

    /**
     * createDate is the only Date-typed pair; the other four pairs carry Strings.
     */
    public Date realmGet$createDate();
    public void realmSet$createDate(Date value);

    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$requestId();
    public void realmSet$requestId(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
