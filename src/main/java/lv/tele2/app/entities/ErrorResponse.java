package lv.tele2.app.entities;

import ce.c_2;

import lv.tele2.app.entities.enums.ErrorType;

public class ErrorResponse {

    @c_2(value = "ErrorType", alternate = {"error", "Error"})
    ErrorType errorType;

    @c_2(value = "ErrorMessage", alternate = "error_description")
    String errorMessage;

    public ErrorResponse(){}

    public String getErrorMessage() {
        return errorMessage;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    /**
     * errorMessage stays null here. Callers reading getErrorMessage must handle that.
     */
    public ErrorResponse(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorResponse(ErrorType errorType, String errorMessage) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }
}
