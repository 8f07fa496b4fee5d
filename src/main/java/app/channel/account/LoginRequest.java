package app.channel.account;

/** The game's login request, handed through to the login's completion. */
public class LoginRequest {
}
