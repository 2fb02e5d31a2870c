package app.ourex;

/**
 * The client's answers to the voice SDK's parameter queries; FullParamRequest forwards each query
 * here.
 */
public interface BaseInfo {

    String getAsrHotWords();

    String getClientId();

    String getCommonHeaders();

    String getExpandedParameters();

    String getLogInId();

    String getParameterByKey(String key);

    String getParameters();

    String getTtsSpeaker();
}
