/*
 * Holds an error type and message read from an error response body. Gson alternates let the same
 * class fit bodies keyed ErrorType and ErrorMessage, or error, Error and error_description.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import lv.tele2.app.entities.enums.ErrorType;

public class ErrorResponse {

    @SerializedName(value = "ErrorType", alternate = {"error", "Error"})
    ErrorType errorType;

    @SerializedName(value = "ErrorMessage", alternate = "error_description")
    String errorMessage;

    public ErrorResponse(){}

    public String getErrorMessage() {
        return errorMessage;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public ErrorResponse(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorResponse(ErrorType errorType, String errorMessage) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }
}
