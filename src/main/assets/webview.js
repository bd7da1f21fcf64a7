/*
 * Loaded into the app's text web views (CustomWebView). A tap anywhere on the content is passed
 * to the app through JSInterface.genericClick(); links are handled by the web view itself.
 */
document.addEventListener('click', function (event) {
  var target = event.target;
  while (target && target.tagName !== 'A') { target = target.parentElement; }
  if (!target && window.JSInterface && JSInterface.genericClick) {
    JSInterface.genericClick();
  }
}, false);
