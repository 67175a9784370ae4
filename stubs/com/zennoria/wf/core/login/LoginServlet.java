package com.zennoria.wf.core.login;

import com.zennoria.wf.core.model.po.wrapper.XPeopleInfo;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the framework's sign-in (not rebuilt): /login?peopleCode=..&amp;orgNo=.. puts the
 * user into the HTTP session under XPEOPLEINFO, where the actions read it. It checks nothing.
 */
public class LoginServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		XPeopleInfo people = new XPeopleInfo(req.getParameter("peopleCode"), req.getParameter("orgNo"));
		req.getSession().setAttribute("XPEOPLEINFO", people);
		resp.setContentType("text/plain;charset=UTF-8");
		resp.getWriter().write("signed in: " + people.getPeopleCode());
	}
}
