package app.net.http;

public enum HttpMethod {

    /** HTTP GET Request */
    Get,
    /** HTTP POST Request */
    Post,
    /** HTTP PUT Request */
    Put,
    /** HTTP DELETE Request */
    Delete,
    /** HTTP HEAD Request */
    Head,

    /**
     * Patch, Option, Trace and Json carry no doc comments; Json is not an HTTP verb.
     */
    Patch,
    Option,
    Trace,

    Json,

}
